/*
 * Forwards the unused-coupon list's load-more event straight to NonUseCouponFragment.loadMore and
 * adds no checks of its own.
 */
package com.mia.miababy.module.personal.coupon;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class NonUseCouponLoadMoreListener implements OnLoadMoreListener {
    final NonUseCouponFragment fragment;

    NonUseCouponLoadMoreListener(NonUseCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        this.fragment.loadMore();
    }

}
