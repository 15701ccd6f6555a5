/*
 * Restarts a video row when its player finishes by routing completion back through onPlayClick,
 * with its cache and Wi-Fi check.
 */
package com.mia.miababy.module.plus.shop;

import com.ksyun.media.player.IMediaPlayer;

final class VideoCompletionListener implements IMediaPlayer.OnCompletionListener {
    final PlusShopVideoItemView view;

    VideoCompletionListener(PlusShopVideoItemView videoItemView) {
        view = videoItemView;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        view.onPlayClick();
    }
}
