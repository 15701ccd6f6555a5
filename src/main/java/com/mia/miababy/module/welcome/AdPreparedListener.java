/*
 * Once the ad video is prepared, records its duration on the activity, starts the countdown from
 * that value, hides the splash, and only then starts playback.
 */
package com.mia.miababy.module.welcome;

import com.ksyun.media.player.IMediaPlayer;

final class AdPreparedListener implements IMediaPlayer.OnPreparedListener {

    private final AdActivity activity;

    AdPreparedListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        activity.videoDurationMs = iMediaPlayer.getDuration();
        activity.startCountdown(activity.videoDurationMs);
        activity.hideSplash();
        iMediaPlayer.start();
    }
}
