/*
 * Wires the loading view's retry tap to PlusActivityDetailActivity.loadData, which ignores the tap
 * while its loading flag is set.
 */
package com.mia.miababy.module.plus.activityreward.detail;

import com.mia.commons.widget.PageLoadingView;

final class DetailRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final PlusActivityDetailActivity activity;

    DetailRefreshListener(PlusActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.activity.loadData();
    }
}
