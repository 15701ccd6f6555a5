/*
 * Retry handler for the activity's page-level loading view: when the user taps refresh after an
 * error, it runs the trial center request again.
 */
package com.mia.miababy.module.trial.center;

import com.mia.commons.widget.PageLoadingView;

final class PageErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

    final TrialCenterActivity activity;

    PageErrorRefreshListener(TrialCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.activity.loadTrialCenter();
    }
}
