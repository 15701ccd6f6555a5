/*
 * Span rule for the prize grid. It asks the fragment's adapter for each position's view type:
 * types 0, 2 and 3 span two columns, and every other type spans one.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.GridLayoutManager;

final class PriceSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ClearHappyPriceFragment fragment;

    PriceSpanSizeLookup(ClearHappyPriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (this.fragment.adapter.getItemViewType(position)) {
            case 0:
            case 2:
            case 3:
                return 2;
            default:
                return 1;
        }
    }
}
