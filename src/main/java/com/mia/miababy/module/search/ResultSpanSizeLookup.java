/*
 * Returns a span size of 2 for result adapter view types 0, 2, 3 and 4 and 1 for every other type,
 * so the grid layout gives those rows a double-width slot.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.GridLayoutManager;

final class ResultSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ProductSearchResultActivity activity;

    ResultSpanSizeLookup(ProductSearchResultActivity activity) {
        this.activity = activity;
    }

    public final int getSpanSize(int position) {
        int viewType = this.activity.adapter.getItemViewType(position);
        if (viewType == 0 || viewType == 2 || viewType == 3 || viewType == 4) {
            return 2;
        }
        return 1;
    }
}
