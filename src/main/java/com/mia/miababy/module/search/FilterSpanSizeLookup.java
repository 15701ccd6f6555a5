/*
 * Lets each entry of the filter activity's recommendAdapter decide how many grid columns it fills,
 * by returning the span size stored on the data item at that position. The position must lie
 * inside getData() or the lookup throws.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class FilterSpanSizeLookup implements BaseQuickAdapter.SpanSizeLookup {
    final ProductSearchFilterActivity.HotCategoriesCallback owner;

    FilterSpanSizeLookup(ProductSearchFilterActivity.HotCategoriesCallback owner) {
        this.owner = owner;
    }

    public final int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        return this.owner.activity.recommendAdapter.getData().get(position).getSpanSize();
    }
}
