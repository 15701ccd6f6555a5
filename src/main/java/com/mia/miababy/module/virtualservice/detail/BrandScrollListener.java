/*
 * Passes the list's first visible item index to the activity on every scroll so it can set its
 * scroll-dependent transparency.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class BrandScrollListener extends SimpleOnScrollListener{

    final ServiceBrandDetailActivity activity;
    BrandScrollListener(ServiceBrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
        activity.applyScrollAlpha(firstVisibleItem);
    }
}
