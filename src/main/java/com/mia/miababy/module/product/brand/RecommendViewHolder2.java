/*
 * Holds one recommended product view for BrandRecommendListActivity's RecommendAdapter and keeps a
 * reference to that adapter, with no binding logic of its own.
 */
package com.mia.miababy.module.product.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RecommendViewHolder2 extends RecyclerView.ViewHolder {
    final BrandRecommendListActivity.RecommendAdapter adapter;

    RecommendViewHolder2(BrandRecommendListActivity.RecommendAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
