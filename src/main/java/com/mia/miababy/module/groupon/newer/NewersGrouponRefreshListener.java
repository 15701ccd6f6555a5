/*
 * Restarts loading from page 1 when the user pulls to refresh, using the same loadFirstPage path
 * as the first load and the error retry.
 */
package com.mia.miababy.module.groupon.newer;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class NewersGrouponRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final NewersGrouponListActivity activity;

    NewersGrouponRefreshListener(NewersGrouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        activity.loadFirstPage();
    }
}
