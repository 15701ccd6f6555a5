/*
 * Requests the fragment's next page when the adapter asks for more, but only while noMoreData is
 * false.
 */
package com.mia.miababy.module.brandshop;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final BrandShopListFragment fragment;

    LoadMoreListener(BrandShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        if (!this.fragment.noMoreData) {
            BrandShopListFragment.loadPage(this.fragment, this.fragment.page);
        }
    }
}
