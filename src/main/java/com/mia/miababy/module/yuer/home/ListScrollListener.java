/*
 * Watches list scrolling to keep it out of the placeholder rows and to ask for earlier or later
 * tips near either end.
 */
package com.mia.miababy.module.yuer.home;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
    final GrowthStandardListView listView;

    ListScrollListener(GrowthStandardListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.listView.adapter == null) {
            return;
        }

        // Dragging toward earlier rows at or above the first tip snaps back to it, since
        // setSelection(0) adds the placeholder count.
        if (firstVisibleItem <=this.listView.adapter.getPlaceholderCount() && !this.listView.isScrollingDown) {
            // 不让滑到开始的位置
            this.listView.setSelection(0);
        }
        // With 1000 placeholders and a preload of 5, a first visible row of 1004 asks for earlier
        // tips; while near the top the later page is not requested.
        if (firstVisibleItem <= this.listView.adapter.getPlaceholderCount() + this.listView.adapter.getPreloadCount()) {
            if (this.listView.loadMoreListener != null) {
                this.listView.loadMoreListener.onLoadMore(true);
            }
            return;
        }  else  {
            // Example: 1030 rows, first visible 1020 and 6 visible give 1026, which reaches 1025,
            // so later tips are requested.
            if ((firstVisibleItem + visibleItemCount >= totalItemCount - this.listView.adapter.getPreloadCount()) && this.listView.loadMoreListener != null) {
                this.listView.loadMoreListener.onLoadMore(false);
            }
        }
    }
}
