/*
 * Forwards the loading view's error-refresh tap to the detail activity so that it reloads its
 * first page of data.
 */
package com.mia.miababy.module.plus.activityreward.newrewarddetail;

import com.mia.commons.widget.PageLoadingView;

final class ErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

    final PlusRewardNewDetailActivity activity;

    ErrorRefreshListener(PlusRewardNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        activity.loadFirstPage();
    }
}
