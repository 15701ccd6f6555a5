/*
 * Pull-to-refresh handler that makes the detail activity reload its first page, the same call the
 * error-refresh listener makes.
 */
package com.mia.miababy.module.plus.activityreward.newrewarddetail;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener {

    final PlusRewardNewDetailActivity activity;

    RefreshListener(PlusRewardNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        activity.loadFirstPage();
    }

}
