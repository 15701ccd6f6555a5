/*
 * Pull-to-refresh hook for GrouponOneFenRewardListActivity that reloads the whole list through
 * loadData, with no paging state involved.
 */
package com.mia.miababy.module.groupon.free;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class RewardListRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final GrouponOneFenRewardListActivity activity;

    RewardListRefreshListener(GrouponOneFenRewardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.activity.loadData();
    }
}
