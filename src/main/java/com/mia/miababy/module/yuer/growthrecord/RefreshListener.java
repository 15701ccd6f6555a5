/*
 * Handles pull-to-refresh on the growth record screen by resetting record paging and reloading.
 */
package com.mia.miababy.module.yuer.growthrecord;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener {
    final YuerGrowthRecordActivity activity;

    RefreshListener(YuerGrowthRecordActivity a) {
        activity = a;
    }

    @Override
    public final void onRefresh(PullToRefreshBase pullToRefreshBase) {
        // A refresh that arrives while a load is running is ignored.
        if (activity.isLoading) {
            return;
        }
        // Paging restarts from the first page with the end flag cleared. Type 1 reloads only the
        // records; other types reload the whole page.
        activity.recordPage = 1;
        activity.noMoreRecords = false;
        if (activity.recordType == 1) {
            activity.loadRecordList();
        } else {
            activity.loadData();
        }
    }
}
