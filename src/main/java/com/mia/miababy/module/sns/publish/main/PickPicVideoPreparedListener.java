/*
 * Once the player is ready, parks the video on its first frame, paused, ready for the user to pick
 * a frame.
 */
package com.mia.miababy.module.sns.publish.main;

import com.ksyun.media.player.IMediaPlayer;

final class PickPicVideoPreparedListener implements IMediaPlayer.OnPreparedListener {

    final PublishPickPicActivity activity;

    PickPicVideoPreparedListener(PublishPickPicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        activity.videoPlayer.seekTo(0);
        activity.videoPlayer.pause();
    }
}
