/*
 * Restarts the growth-value list from page 1 with no type filter when the loading view's
 * error-refresh control is clicked.
 */
package com.mia.miababy.module.plus.growth;

import com.mia.commons.widget.PageLoadingView;

final class ErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final PlusGrowthValueListActivity activity;
    ErrorRefreshListener(PlusGrowthValueListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.activity.loadData(1, null);
    }
}
