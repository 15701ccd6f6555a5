/*
 * Hides the room's video loading view as soon as the player reports it is prepared to play, using
 * GONE so the view leaves the layout.
 */
package com.mia.miababy.module.live;

import android.view.View;

import com.ksyun.media.player.IMediaPlayer;

final class RoomPreparedListener implements IMediaPlayer.OnPreparedListener {

    final RoomActivity activity;

    RoomPreparedListener(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        this.activity.videoLoadingView.setVisibility(View.GONE);
    }

}
