package com.mia.miababy.module.toppick.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for the rows of the toppick product page; keeps a reference to its adapter.
 */
final class ProductDetailViewHolder extends RecyclerView.ViewHolder {

    final ProductDetailActivity.ProductDetailAdapter adapter;

    ProductDetailViewHolder(ProductDetailActivity.ProductDetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
