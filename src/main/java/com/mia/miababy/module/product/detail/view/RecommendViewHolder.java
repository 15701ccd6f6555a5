/*
 * Recycler view holder for a recommended product row that keeps a ProductAdapter reference next to
 * its item view.
 */
package com.mia.miababy.module.product.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RecommendViewHolder extends RecyclerView.ViewHolder {
    final ItemRecommendProductView.ProductAdapter adapter;

    RecommendViewHolder(ItemRecommendProductView.ProductAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
