/*
 * On the error page's retry, clears both paging keys so loadTips repeats a first load rather than
 * fetching an earlier or later page.
 */
package com.mia.miababy.module.yuer.home;

import com.mia.commons.widget.PageLoadingView;

final class RetryRefreshClickListener implements PageLoadingView.OnErrorRefreshClickListener {
    final GrowthCycleStandardActivity activity;

    RetryRefreshClickListener(GrowthCycleStandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.activity.startDay = this.activity.endDay = "";
        this.activity.loadTips();
    }
}
