package com.mia.miababy.module.plus.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for a fan row. It keeps a reference to its adapter.
 */
final class FansFirstViewHolder extends RecyclerView.ViewHolder {
    final FansListActivity.FansAdapter adapter;

    FansFirstViewHolder(FansListActivity.FansAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
