/*
 * Turns a pull-to-refresh gesture into a reload of the coupon list: each pull calls
 * FreeCouponListActivity.loadCoupons with the same argument, 1.
 */
package com.mia.miababy.module.groupon.free;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class FreeCouponListRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final FreeCouponListActivity activity;

    FreeCouponListRefreshListener(FreeCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.activity.loadCoupons(1);
    }
}
