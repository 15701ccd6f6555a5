/*
 * Pull-to-refresh listener for MemberMiBeanCouponExchangeActivity. It resets the activity's pageNo
 * to 1 before calling loadData, so a refresh fetches from the first page again.
 */
package com.mia.miababy.module.personal.member;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class MemberMiBeanCouponExchangeRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final MemberMiBeanCouponExchangeActivity activity;

    MemberMiBeanCouponExchangeRefreshListener(MemberMiBeanCouponExchangeActivity memberMiBeanCouponExchangeActivity) {
        this.activity = memberMiBeanCouponExchangeActivity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase pullToRefreshBase) {
        this.activity.pageNo = 1;
        this.activity.loadData();
    }
}
