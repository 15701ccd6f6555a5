/*
 * Reruns the activity's full loadData when the page error view's retry is tapped, unlike
 * CategoryRetryListener, which only refetches one category.
 */
package com.mia.miababy.module.brandshop;

import com.mia.commons.widget.PageLoadingView;

final class ErrorRetryListener implements PageLoadingView.OnErrorRefreshClickListener {
    final BrandShopDetailActivity activity;

    ErrorRetryListener(BrandShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.activity.loadData();
    }
}
