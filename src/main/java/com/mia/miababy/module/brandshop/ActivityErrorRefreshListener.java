/*
 * When the error state of a page loading view is tapped, retries by calling loadData on the held
 * BrandShopListActivity, so the retry runs the activity's normal load.
 */
package com.mia.miababy.module.brandshop;

import com.mia.commons.widget.PageLoadingView;

final class ActivityErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

    final BrandShopListActivity activity;

    ActivityErrorRefreshListener(BrandShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.activity.loadData();
    }
}
