/*
 * Restarts the list of a TopListCenterActivity on pull to refresh by resetting its paging through
 * a static helper and then calling the activity's loadData.
 */
package com.mia.miababy.module.toplist;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class TopListCenterRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final TopListCenterActivity activity;

    TopListCenterRefreshListener(TopListCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * resetPage runs before loadData, and that order is kept.
     */
    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        TopListCenterActivity.resetPage(activity);
        this.activity.loadData();
    }
}
