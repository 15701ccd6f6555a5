/*
 * Load-more listener for MemberMiBeanCouponExchangeActivity: each time the list reaches its end,
 * it asks the activity to run loadData, leaving the page number unchanged.
 */
package com.mia.miababy.module.personal.member;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class MemberMiBeanCouponExchangeLoadMoreListener implements OnLoadMoreListener {
    final MemberMiBeanCouponExchangeActivity activity;

    MemberMiBeanCouponExchangeLoadMoreListener(MemberMiBeanCouponExchangeActivity memberMiBeanCouponExchangeActivity) {
        this.activity = memberMiBeanCouponExchangeActivity;
    }

    @Override
    public final void onLoadMore() {
        this.activity.loadData();
    }
}
