/*
 * Load-more handler that asks the fragment for the next product-list page unless the fragment's
 * noMoreData flag is set.
 */
package com.mia.miababy.module.shop.cshop;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class CShopLoadMoreListener implements OnLoadMoreListener {
    final CShopFragment fragment;

    CShopLoadMoreListener(CShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!this.fragment.noMoreData) {
            CShopFragment.requestProductList(this.fragment);
        }
    }
}
