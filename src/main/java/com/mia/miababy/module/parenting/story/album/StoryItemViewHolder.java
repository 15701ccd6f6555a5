/*
 * Holds a StoryItemView for each story row; the binding itself is done in the adapter's
 * onBindViewHolder.
 */
package com.mia.miababy.module.parenting.story.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class StoryItemViewHolder extends RecyclerView.ViewHolder {
    final StoryAlbumActivity.StoryAlbumAdapter adapter;

    StoryItemViewHolder(StoryAlbumActivity.StoryAlbumAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
