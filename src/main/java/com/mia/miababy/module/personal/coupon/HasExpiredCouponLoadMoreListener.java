/*
 * Forwards the expired-coupon list's load-more event to HasExpiredCouponFragment.loadMore and adds
 * no checks of its own.
 */
package com.mia.miababy.module.personal.coupon;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class HasExpiredCouponLoadMoreListener implements OnLoadMoreListener {
    final HasExpiredCouponFragment fragment;

    HasExpiredCouponLoadMoreListener(HasExpiredCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        this.fragment.loadMore();
    }

}
