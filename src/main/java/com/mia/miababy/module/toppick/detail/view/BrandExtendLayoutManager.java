/*
 * Lays brand extension items out in one non-reversed row (orientation 0 is horizontal).
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class BrandExtendLayoutManager extends LinearLayoutManager {
    final ProductBrandExtendItemView brandExtendView;

    BrandExtendLayoutManager(ProductBrandExtendItemView view, Context context) {
        super(context, 0, false);
        this.brandExtendView = view;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items default to the fixed width itemWidth and height -2 (WRAP_CONTENT).
        return new RecyclerView.LayoutParams(ProductBrandExtendItemView.itemWidth, -2);
    }
}
