/*
 * Retries the whole page load by calling the activity's loadData when the loading view's
 * error-refresh action is tapped.
 */
package com.mia.miababy.module.yuer.growthrecord;

import com.mia.commons.widget.PageLoadingView;

final class ErrorRefreshClickListener implements PageLoadingView.OnErrorRefreshClickListener {
    final YuerGrowthRecordActivity activity;

    ErrorRefreshClickListener(YuerGrowthRecordActivity a) {
        activity = a;
    }

    @Override
    public final void onErrorRefreshClick() {
        activity.loadData();
    }
}
