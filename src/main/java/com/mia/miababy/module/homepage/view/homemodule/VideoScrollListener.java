/*
 * Switches video playback to whichever card a scroll settles on. When the list goes idle, it asks
 * the snap helper for the snapped item in the video view's layout manager. If that item differs
 * from the card now playing, it releases the old card, moves the shared player view into the new
 * one, starts playback for the card's data and records it as current.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.support.v7.widget.RecyclerView;

import com.mia.miababy.model.HomeChannelVideoModel;
import com.mia.miababy.utils.SnapToItemHelper;

final class VideoScrollListener extends RecyclerView.OnScrollListener {
    final SnapToItemHelper snapHelper;
    final HomeChannelVideoView videoView;

    VideoScrollListener(HomeChannelVideoView videoView, SnapToItemHelper snapToItemHelper) {
        this.videoView = videoView;
        this.snapHelper = snapToItemHelper;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so nothing changes while the list is being dragged
        // or flung.
        if (newState == 0) {
            HomeChannelVideoItemView snapView = (HomeChannelVideoItemView) this.snapHelper.findSnapView(this.videoView.layoutManager);
            if (snapView != null && snapView != this.videoView.currentItemView) {
                HomeChannelVideoItemView previousView = this.videoView.currentItemView;
                if (previousView != null) {
                    previousView.releaseVideo();
                }
                // The item's tag must hold a CardInfo, or this cast throws.
                HomeChannelVideoModel.CardInfo cardInfo = (HomeChannelVideoModel.CardInfo) snapView.getTag();
                snapView.attachVideo(this.videoView.videoView);
                this.videoView.playVideo(cardInfo);
                this.videoView.currentItemView = snapView;
            }
        }
    }
}
