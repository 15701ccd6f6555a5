/*
 * Reloads the browsing history from the store whenever the user pulls the list down; loadHistory
 * then schedules the end of the refresh animation.
 */
package com.mia.miababy.module.personal.footprint;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class HistoryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ProductBrowserHistoryActivity activity;

    HistoryRefreshListener(ProductBrowserHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadHistory();
    }
}
