/*
 * Pull-to-refresh listener for the fans list: it calls clearNoMore and resetPage on
 * FansFollowActivity, then reloads through loadData.
 */
package com.mia.miababy.module.personal.profile;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class FansRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FansFollowActivity activity;

    FansRefreshListener(FansFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both resets run before loadData, so the new request starts from the reset state.
        FansFollowActivity.clearNoMore(this.activity);
        FansFollowActivity.resetPage(this.activity);
        this.activity.loadData();
    }
}
