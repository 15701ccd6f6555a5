/*
 * Asks for the reward summary again when retry is tapped on the activity's loading view, which
 * SummaryCallback switches to its error state.
 */
package com.mia.miababy.module.plus.activityreward.myreward;

import com.mia.commons.widget.PageLoadingView;

final class HeaderErrorRetryListener implements PageLoadingView.OnErrorRefreshClickListener {
    final PlusMyRewardActivity activity;

    HeaderErrorRetryListener(PlusMyRewardActivity plusMyRewardActivity) {
        this.activity = plusMyRewardActivity;
    }

    @Override
    public void onErrorRefreshClick() {
        activity.loadSummary();
    }
}
