package com.mia.miababy.module.plus.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for the empty-state row. It keeps a reference to its adapter.
 */
final class FansSecondViewHolder extends RecyclerView.ViewHolder {
    final FansListActivity.FansAdapter adapter;

    FansSecondViewHolder(FansListActivity.FansAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
