/*
 * Loads recommendations when the list reaches its end, passing the ids from
 * cartInfo.getAllItemId(); nothing loads while the fragment needs a reload or before cart info has
 * arrived.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class CartLoadMoreListener implements OnLoadMoreListener {
    final ShoppingCartFragment fragment;

    CartLoadMoreListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (this.fragment.needsReload) {
            return;
        }
        if (this.fragment.cartInfo != null) {
            this.fragment.loadRecommend(this.fragment.cartInfo.getAllItemId());
        }
    }
}
