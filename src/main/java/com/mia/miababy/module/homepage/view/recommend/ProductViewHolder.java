/*
 * Plain view holder for RecommendProductHorizontalView items that also keeps a reference to the
 * adapter that created it.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductViewHolder extends RecyclerView.ViewHolder {
    final RecommendProductHorizontalView.ProductAdapter adapter;

    ProductViewHolder(RecommendProductHorizontalView.ProductAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
