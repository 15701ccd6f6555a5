/*
 * Pull-to-refresh handler that reloads ReturnsCommActivity's data by calling loadData each time
 * the list is pulled.
 */
package com.mia.miababy.module.order.refund;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ReturnsCommRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final ReturnsCommActivity activity;

    ReturnsCommRefreshListener(ReturnsCommActivity activity) {
        this.activity = activity;
    }

    public final void onRefresh(PullToRefreshBase refreshView) {
        this.activity.loadData();
    }
}
