/*
 * Bare view holder belonging to ClearHappyPriceFragment.PriceAdapter; it stores the adapter and
 * item view and adds no binding logic.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PricePrizeViewHolder extends RecyclerView.ViewHolder {
    final ClearHappyPriceFragment.PriceAdapter owner;

    PricePrizeViewHolder(ClearHappyPriceFragment.PriceAdapter priceAdapter, View view) {
        super(view);
        this.owner = priceAdapter;
    }
}
