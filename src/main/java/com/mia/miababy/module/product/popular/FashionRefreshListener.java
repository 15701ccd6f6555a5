/*
 * Pull-to-refresh handler: each pull calls the fragment's loadData, and
 * FashionDataCallback.onStart later calls refreshComplete on the fragment's recycler view.
 */
package com.mia.miababy.module.product.popular;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class FashionRefreshListener implements PullToRefreshBase.OnRefreshListener  {
    final FashionFragment fragment;

    FashionRefreshListener(FashionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        fragment.loadData();
    }
}
