/*
 * Holds the album header view shown at adapter position 0, keeping the adapter that created it.
 */
package com.mia.miababy.module.parenting.story.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HeaderViewHolder extends RecyclerView.ViewHolder {
    final StoryAlbumActivity.StoryAlbumAdapter adapter;

    HeaderViewHolder(StoryAlbumActivity.StoryAlbumAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
