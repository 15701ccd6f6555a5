/*
 * Retries a failed brand detail load: tapping refresh on the error page calls lazyLoad on the
 * fragment reached through the adapter.
 */
package com.mia.miababy.module.product.brand;

import com.mia.commons.widget.PageLoadingView;

final class DetailErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final BrandDetailFragment.BrandDetailAdapter adapter;

    DetailErrorRefreshListener(BrandDetailFragment.BrandDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.adapter.fragment.lazyLoad();
    }
}
