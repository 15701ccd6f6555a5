/*
 * Hides the playback video loading view once the player reports that it is prepared; GONE also
 * frees the view's layout space.
 */
package com.mia.miababy.module.live;

import android.view.View;

import com.ksyun.media.player.IMediaPlayer;

final class PlaybackPreparedListener implements IMediaPlayer.OnPreparedListener {

    final LivePlaybackActivity activity;

    PlaybackPreparedListener(LivePlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        this.activity.videoLoadingView.setVisibility(View.GONE);
    }

}
