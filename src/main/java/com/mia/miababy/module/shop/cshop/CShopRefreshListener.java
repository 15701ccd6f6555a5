/*
 * Pull-to-refresh handler that calls the fragment's clearNoMoreData and resetPage helpers first
 * and only then requestIndex, so the new request goes out after both have run.
 */
package com.mia.miababy.module.shop.cshop;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class CShopRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final CShopFragment fragment;

    CShopRefreshListener(CShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        CShopFragment.clearNoMoreData(this.fragment);
        CShopFragment.resetPage(this.fragment);
        this.fragment.requestIndex();
    }
}
