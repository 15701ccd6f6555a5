/*
 * Lets the user scrub through the video by dragging the seek bar, and pauses playback on each
 * frame reached.
 */
package com.mia.miababy.module.sns.publish.main;

import android.widget.SeekBar;

final class PickPicSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final PublishPickPicActivity activity;

    PickPicSeekBarListener(PublishPickPicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps seek bar progress onto the video duration in float math, so small ratios don't
        // truncate to zero; for example, max 100, progress 25 and duration 8000 give 0.25 * 8000 =
        // 2000.
        int sec = (int)((progress * 1.0f / seekBar.getMax() ) * activity.duration);
        activity.videoPlayer.seekTo(sec);
        activity.videoPlayer.pause();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
