/*
 * Holds an item view for BrandShopDetailActivity.ItemAdapter and keeps a reference back to that
 * adapter; it adds no behavior.
 */
package com.mia.miababy.module.brandshop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CategoryViewHolder extends RecyclerView.ViewHolder {
    final BrandShopDetailActivity.ItemAdapter adapter;

    CategoryViewHolder(BrandShopDetailActivity.ItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
