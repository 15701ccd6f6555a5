/*
 * Load-more listener for MiBeanCouponFragment that requests the fragment's current page, which
 * MiBeanCouponListCallback advances after each loaded list.
 */
package com.mia.miababy.module.personal.member;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class MiBeanCouponLoadMoreListener implements OnLoadMoreListener {
    final MiBeanCouponFragment fragment;

    MiBeanCouponLoadMoreListener(MiBeanCouponFragment miBeanCouponFragment) {
        this.fragment = miBeanCouponFragment;
    }

    @Override
    public final void onLoadMore() {
        this.fragment.loadPage(this.fragment.page);
    }
}
