package com.mia.miababy.module.wishlist.detail;

import android.widget.AbsListView;

/**
 * The title bar of the bonus record page fades in as the header scrolls away.
 */
final class BonusScrollListener implements AbsListView.OnScrollListener {
    final WishListBonusRecordActivity activity;

    BonusScrollListener(WishListBonusRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.updateHeaderAlpha();
    }
}
