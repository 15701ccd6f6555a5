/*
 * Sets the grid cell width for each item of the exchange list according to its adapter view type.
 */
package com.mia.miababy.module.taskcenter;

import android.support.v7.widget.GridLayoutManager;

final class ExchangeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final TaskExchangeFragment fragment;

    ExchangeSpanSizeLookup(TaskExchangeFragment taskExchangeFragment) {
        this.fragment = taskExchangeFragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // View type 2 takes one span; every other type takes two.
        return this.fragment.adapter.getItemViewType(position) == 2 ? 1 : 2;
    }
}
