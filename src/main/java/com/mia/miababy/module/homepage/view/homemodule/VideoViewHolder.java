/*
 * Holds a RecyclerView row view and keeps a reference to the HomeChannelVideoView adapter it was
 * given.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class VideoViewHolder extends RecyclerView.ViewHolder {
    final HomeChannelVideoView.ChannelVideoAdapter adapter;

    VideoViewHolder(HomeChannelVideoView.ChannelVideoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
