/*
 * Load-more hook for the free-coupon list: it asks the activity to load its current page, and does
 * nothing once allLoaded marks the end of the data.
 */
package com.mia.miababy.module.groupon.free;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class CouponListLoadMoreListener implements OnLoadMoreListener {
    final FreeCouponListActivity activity;

    CouponListLoadMoreListener(FreeCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!this.activity.allLoaded) {
            this.activity.loadCoupons(this.activity.page);
        }
    }
}
