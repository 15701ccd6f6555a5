/*
 * Row holder for the growth value list that only keeps the GrowthValueAdapter which created it; it
 * does no binding of its own.
 */
package com.mia.miababy.module.plus.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PlusShopGrowthValueViewHolder extends RecyclerView.ViewHolder {
    final PlusShopGrowthValueItemView.GrowthValueAdapter listener;

    PlusShopGrowthValueViewHolder(PlusShopGrowthValueItemView.GrowthValueAdapter listener, View itemView) {
        super(itemView);
        this.listener = listener;
    }
}
