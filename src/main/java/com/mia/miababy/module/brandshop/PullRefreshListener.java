/*
 * Reloads the fragment's list on pull-to-refresh through the same static refreshData that the
 * error retry uses.
 */
package com.mia.miababy.module.brandshop;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final BrandShopListFragment fragment;

    PullRefreshListener(BrandShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase pullToRefreshBase) {
        BrandShopListFragment.refreshData(this.fragment);
    }
}
