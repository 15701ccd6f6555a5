/*
 * Returns one span for type 2 rows and two spans for every other type, so only type 2 rows share a
 * line in the TopListActivity grid.
 */
package com.mia.miababy.module.toplist;

import android.support.v7.widget.GridLayoutManager;

final class TopListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final TopListActivity activity;

    TopListSpanSizeLookup(TopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        if (activity.adapter.getItemViewType(position) != 2) {
            return 2;
        }
        return 1;
    }
}
