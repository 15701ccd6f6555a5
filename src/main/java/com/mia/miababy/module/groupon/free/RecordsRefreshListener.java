/*
 * Pull-to-refresh hook: it resets the fragment's page to 1 before loadData, so
 * RecordsRequestListener clears the old records instead of appending to them.
 */
package com.mia.miababy.module.groupon.free;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class RecordsRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final GrouponOneFenRecordsFragment fragment;

    RecordsRefreshListener(GrouponOneFenRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.fragment.page = 1;
        this.fragment.loadData();
    }
}
