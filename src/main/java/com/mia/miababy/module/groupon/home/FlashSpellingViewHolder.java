/*
 * Row holder for the flash-sale product list that keeps a reference to the adapter that created
 * it, alongside the row view.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FlashSpellingViewHolder extends RecyclerView.ViewHolder {
    final GrouponFlashSpellingPagerItem.ProductAdapter adapter;

    FlashSpellingViewHolder(GrouponFlashSpellingPagerItem.ProductAdapter productAdapter, View view) {
        super(view);
        this.adapter = productAdapter;
    }
}
