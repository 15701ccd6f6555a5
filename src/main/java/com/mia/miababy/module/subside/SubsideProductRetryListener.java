/*
 * Forwards the product list adapter's error-view retry tap to the subsidy product fragment, which
 * reloads through its refresh method.
 */
package com.mia.miababy.module.subside;

import com.mia.miababy.module.base.MYBaseQuickAdapter;

final class SubsideProductRetryListener implements MYBaseQuickAdapter.OnErrorRefreshClickListener {
    final SubsideProductListFragment fragment;

    SubsideProductRetryListener(SubsideProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        fragment.refresh();
    }
}
