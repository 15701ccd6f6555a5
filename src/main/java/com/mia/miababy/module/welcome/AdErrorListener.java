/*
 * Handles a video player error by stopping the ad video and sending the user straight to the main
 * screen, returning true to mark the error handled.
 */
package com.mia.miababy.module.welcome;

import com.ksyun.media.player.IMediaPlayer;

final class AdErrorListener implements IMediaPlayer.OnErrorListener {

    private final AdActivity activity;

    AdErrorListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(IMediaPlayer mp, int what, int extra) {
        activity.videoView.stopPlayback();
        activity.goToMain();
        return true;
    }
}
