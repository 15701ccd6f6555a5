/*
 * When the refresh on the error page is tapped, shows the loading view and requests the brand data
 * again; BrandDetailInfoCallback.onStart later hides that loading view.
 */
package com.mia.miababy.module.product.brand;

import com.mia.commons.widget.PageLoadingView;

final class BrandDetailErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final BrandDetailActivity activity;

    BrandDetailErrorRefreshListener(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        activity.pageLoadingView.showLoading();
        activity.requestBrandData();
    }
}
