/*
 * Holds one item view for BrandDetailHeaderView's RecommendAdapter and keeps a reference to that
 * adapter; it adds no binding logic of its own.
 */
package com.mia.miababy.module.product.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BrandHeaderViewHolder extends RecyclerView.ViewHolder {
    final BrandDetailHeaderView.RecommendAdapter adapter;

    BrandHeaderViewHolder(BrandDetailHeaderView.RecommendAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
