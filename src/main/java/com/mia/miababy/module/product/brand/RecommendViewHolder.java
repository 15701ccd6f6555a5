/*
 * RecyclerView holder for recommended product rows in BrandDetailHeaderView that keeps a reference
 * to its RecommendAdapter.
 */
package com.mia.miababy.module.product.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RecommendViewHolder extends RecyclerView.ViewHolder {
    final BrandDetailHeaderView.RecommendAdapter owner;

    RecommendViewHolder(BrandDetailHeaderView.RecommendAdapter owner, View v) {
        super(v);
        this.owner = owner;
    }
}
