/*
 * Requests the next coupon page when the list reaches its end, and skips the call once a response
 * has set noMore.
 */
package com.mia.miababy.module.plus.manager;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class CouponLoadMoreListener implements OnLoadMoreListener {

    final PlusCouponFragment fragment;

    CouponLoadMoreListener(PlusCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if(!fragment.noMore) {
            fragment.loadCoupons(fragment.currentPage);
        }
    }
}
