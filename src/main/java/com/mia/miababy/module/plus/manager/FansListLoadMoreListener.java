/*
 * Forwards the list's load-more event to the activity, asking for the page after the last loaded
 * one with the current sort.
 */
package com.mia.miababy.module.plus.manager;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class FansListLoadMoreListener implements OnLoadMoreListener {
    final FansListActivity activity;
    FansListLoadMoreListener(final FansListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onLoadMore() {
        // The request is only made while activity.noMore is false.
        if(!activity.noMore) {
            // currentPage holds page + 1 from FansListCallback.
            activity.loadFans(activity.currentPage, activity.sortType);
        }
    }
}
