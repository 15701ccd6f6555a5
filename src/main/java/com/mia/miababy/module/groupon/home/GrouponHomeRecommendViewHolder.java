/*
 * Holds a product row view of the recommend list together with the adapter that created it; it
 * adds no binding logic.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GrouponHomeRecommendViewHolder extends RecyclerView.ViewHolder {
    final GrouponHomeRecommendView.RecommendAdapter item;

    GrouponHomeRecommendViewHolder( GrouponHomeRecommendView.RecommendAdapter item, View itemView) {
        super(itemView);
        this.item = item;
    }
}
