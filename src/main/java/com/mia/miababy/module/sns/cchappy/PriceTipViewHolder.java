/*
 * Holder for ClearHappyPriceFragment.PriceAdapter rows that keeps the adapter and item view and
 * has no binding logic of its own.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PriceTipViewHolder extends RecyclerView.ViewHolder {
    final ClearHappyPriceFragment.PriceAdapter owner;

    PriceTipViewHolder(ClearHappyPriceFragment.PriceAdapter priceAdapter, View view) {
        super(view);
        this.owner = priceAdapter;
    }
}
