/*
 * Gives view type 1 in the fragment's adapter one span and every other type three spans, so
 * products sit three to a row and load-more or other rows fill a full row.
 */
package com.mia.miababy.module.brandshop;

import android.support.v7.widget.GridLayoutManager;

final class FragmentSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final BrandShopDetailFragment fragment;

    FragmentSpanSizeLookup(BrandShopDetailFragment brandShopDetailFragment) {
        this.fragment = brandShopDetailFragment;
    }

    @Override
    public final int getSpanSize(int position) {
        if (this.fragment.itemAdapter.getItemViewType(position) == 1) {
            return 1;
        }
        return 3;
    }
}
