package com.mia.miababy.activity;

import android.view.View;
import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

/**
 * Shows ActivityProductListActivity's back-to-top button once the list has scrolled, and slides the
 * filter bar and title bar away while the list scrolls down past them, back while it scrolls up.
 */
final class ProductListScrollListener extends SimpleOnScrollListener {

    final ActivityProductListActivity activity;
    private int lastFirstVisibleItem;

    ProductListScrollListener(ActivityProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.backToTopView.setVisibility(firstVisibleItem > 4 ? View.VISIBLE : View.GONE);
        activity.filterHeight = activity.filterContainer.getHeight();
        if (firstVisibleItem > lastFirstVisibleItem && !activity.filterShown) {
            activity.toggleFilter(true);
        } else if (firstVisibleItem < lastFirstVisibleItem && activity.filterShown) {
            activity.toggleFilter(false);
        }
        lastFirstVisibleItem = firstVisibleItem;
    }
}
