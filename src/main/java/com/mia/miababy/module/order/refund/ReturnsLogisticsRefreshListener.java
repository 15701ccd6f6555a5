/*
 * Pull-to-refresh handler for ReturnsLogisticsActivity that calls loadData on every pull, the same
 * entry point the error page's retry uses.
 */
package com.mia.miababy.module.order.refund;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ReturnsLogisticsRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final ReturnsLogisticsActivity activity;

    ReturnsLogisticsRefreshListener(ReturnsLogisticsActivity activity) {
        this.activity = activity;
    }

    public final void onRefresh(PullToRefreshBase refreshView) {
        this.activity.loadData();
    }
}
