/*
 * Retries a failed category load when the error view is tapped, re-requesting the products of
 * currentCategoryId, which CategoryPageListener keeps up to date.
 */
package com.mia.miababy.module.brandshop;

import com.mia.commons.widget.PageLoadingView;

final class CategoryRetryListener implements PageLoadingView.OnErrorRefreshClickListener {
    final BrandShopDetailActivity activity;

    CategoryRetryListener(BrandShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        BrandShopDetailActivity.loadCategoryItems(this.activity, this.activity.currentCategoryId);
    }
}
