/*
 * When the error state of the activity's loading view is tapped, calls loadTabs again, which shows
 * loading before re-requesting the tabs.
 */
package com.mia.miababy.module.groupon.home.rank;

import com.mia.commons.widget.PageLoadingView;

final class GrouponRankRetryListener implements PageLoadingView.OnErrorRefreshClickListener {
    final GrouponNewRankListActivity activity;

    GrouponRankRetryListener(GrouponNewRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorRefreshClick() {
        this.activity.loadTabs();
    }
}
