/*
 * Scroll listener for the store list. On every scroll it has the activity recompute the title bar
 * alpha, and it shows the scroll-to-top control only from the sixth visible row onward
 * (firstVisibleItem 5 or more).
 */
package com.mia.miababy.module.shop.store;

import android.view.View;
import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class StoreMainScrollListener extends SimpleOnScrollListener {

    final StoreMainActivity activity;

    StoreMainScrollListener(StoreMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.updateTitleBarAlpha();

        this.activity.scrollToTop.setVisibility(firstVisibleItem > 4 ? View.VISIBLE : View.GONE);
    }
}
