/*
 * Retry action for the detail page's error view: it repeats the whole detail load, which shows the
 * loading state again first.
 */
package com.mia.miababy.module.trial.detail;

import com.mia.commons.widget.PageLoadingView;

final class TrialDetailErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final TrialDetailActivity activity;

    TrialDetailErrorRefreshListener(TrialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        activity.loadTrial();
    }
}
