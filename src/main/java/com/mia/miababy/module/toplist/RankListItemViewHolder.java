/*
 * Holds a rank-list item view for RecyclerView together with the RankItemAdapter passed in; it has
 * no binding logic of its own.
 */
package com.mia.miababy.module.toplist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RankListItemViewHolder extends RecyclerView.ViewHolder {
    final RankListFragment.RankItemAdapter adapter;

    RankListItemViewHolder(RankListFragment.RankItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
