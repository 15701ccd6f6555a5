/*
 * Gives category product cells (view type 1) one span and every other item three spans, so
 * products sit three to a row and other entries take a full row.
 */
package com.mia.miababy.module.brandshop;

import android.support.v7.widget.GridLayoutManager;

final class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final BrandShopDetailActivity activity;

    CategorySpanSizeLookup(BrandShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        if (this.activity.categoryAdapter.getItemViewType(position) == 1) {
            return 1;
        }
        return 3;
    }
}
