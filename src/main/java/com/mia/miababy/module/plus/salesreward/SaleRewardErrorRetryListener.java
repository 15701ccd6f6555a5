/*
 * Reloads the sale-reward activity's data when the user taps retry on the loading view's error
 * state.
 */
package com.mia.miababy.module.plus.salesreward;

import com.mia.commons.widget.PageLoadingView;

final class SaleRewardErrorRetryListener implements PageLoadingView.OnErrorRefreshClickListener {

    final PlusSaleRewardActivity activity;

    SaleRewardErrorRetryListener(PlusSaleRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        activity.loadData();
    }
}
