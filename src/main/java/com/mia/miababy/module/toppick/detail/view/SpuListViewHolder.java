/*
 * Holds an item view of the SPU picture list with the adapter that created it; no other state.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SpuListViewHolder extends RecyclerView.ViewHolder {

    final ProductSpuListView.SpuPicAdapter adapter;

    SpuListViewHolder(ProductSpuListView.SpuPicAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
    }
}
