/*
 * Retry handler for the adapter's error view, which FashionDataCallback shows when a load fails on
 * an empty list; each tap calls loadData again.
 */
package com.mia.miababy.module.product.popular;

import com.mia.miababy.module.base.MYBaseQuickAdapter;

final class FashionErrorRefreshListener implements MYBaseQuickAdapter.OnErrorRefreshClickListener {
    final FashionFragment fragment;

    FashionErrorRefreshListener(FashionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        fragment.loadData();
    }
}
