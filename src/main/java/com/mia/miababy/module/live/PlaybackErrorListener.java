/*
 * On any player error, whatever the what and extra codes are, stops playback and shows the play
 * error text in the video loading view. It returns true for every error.
 */
package com.mia.miababy.module.live;

import com.ksyun.media.player.IMediaPlayer;
import com.mia.miababy.R;

final class PlaybackErrorListener implements IMediaPlayer.OnErrorListener {

    final LivePlaybackActivity activity;

    PlaybackErrorListener(LivePlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
        this.activity.stopPlayback();
        this.activity.videoLoadingView.showResource(R.string.live_playback_play_error);
        return true;
    }

}
