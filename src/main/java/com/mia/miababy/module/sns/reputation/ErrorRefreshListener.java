/*
 * Ties the page loading view's error retry action to the activity's loadData, so a retry tap after
 * an error reloads the page data.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.commons.widget.PageLoadingView;

final class ErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final NewPublishReputationActivity activity;

    ErrorRefreshListener(NewPublishReputationActivity newPublishReputationActivity) {
        this.activity = newPublishReputationActivity;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.activity.loadData();
    }
}
