/*
 * Minimal holder for one image-strip item view that keeps a reference to the adapter that created
 * it; all binding happens in the adapter.
 */
package com.mia.miababy.module.sns.skindiary;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ImageViewHolder extends RecyclerView.ViewHolder {
    final SkinUserImageListView.ImageAdapter adapter;

    ImageViewHolder(SkinUserImageListView.ImageAdapter imageAdapter, View itemView) {
        super(itemView);
        this.adapter = imageAdapter;
    }
}
