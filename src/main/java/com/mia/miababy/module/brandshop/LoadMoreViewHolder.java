package com.mia.miababy.module.brandshop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for the load-more footer; it keeps a reference to its adapter.
 */
final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    final BrandShopDetailActivity.ItemAdapter adapter;

    LoadMoreViewHolder(BrandShopDetailActivity.ItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
