/*
 * Load-more callback for the pull-to-refresh list that forwards each load-more event to the auto
 * return list activity's static loadMore, passing its activity.
 */
package com.mia.miababy.module.order.refund;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class AutoListLoadMoreListener implements OnLoadMoreListener {

    final SalesReturnAutoListActivity activity;

    AutoListLoadMoreListener(SalesReturnAutoListActivity activity) {
        this.activity = activity;
    }

    public final void onLoadMore() {
    	SalesReturnAutoListActivity.loadMore(this.activity);
    }
}
