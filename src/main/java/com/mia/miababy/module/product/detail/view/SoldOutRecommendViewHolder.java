/*
 * Recycler view holder for a sold-out recommendation row that stores a RecommendAdapter reference
 * next to its item view.
 */
package com.mia.miababy.module.product.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SoldOutRecommendViewHolder extends RecyclerView.ViewHolder {
    final ProductDetailSoldOutRecommendView.RecommendAdapter adapter;

    SoldOutRecommendViewHolder(ProductDetailSoldOutRecommendView.RecommendAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
