package com.mia.miababy.module.wishlist.create;

import android.widget.AbsListView;

/**
 * Scrolling the wish lists puts the keyboard away.
 */
final class WishListScrollListener implements AbsListView.OnScrollListener {
    final WishListCreateActivity activity;

    WishListScrollListener(WishListCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            activity.hideKeyboard();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
