package com.mia.miababy.module.brandshop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for a product row; it keeps a reference to its adapter.
 */
final class ProductViewHolder extends RecyclerView.ViewHolder {
    final BrandShopDetailActivity.ItemAdapter adapter;

    ProductViewHolder(BrandShopDetailActivity.ItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
