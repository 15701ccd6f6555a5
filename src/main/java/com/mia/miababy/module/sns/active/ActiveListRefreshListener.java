/*
 * Handles pull-to-refresh by reloading the list from page 1; if a request is still pending,
 * loadData ignores the call.
 */
package com.mia.miababy.module.sns.active;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ActiveListRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final ActiveListActivity activity;

    ActiveListRefreshListener(ActiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        // The page-1 answer replaces the rows already shown.
        activity.page = 1;
        activity.loadData();
    }
}
