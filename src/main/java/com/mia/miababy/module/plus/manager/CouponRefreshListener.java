/*
 * Restarts the coupon list on pull-to-refresh. It resets paging to page 1 and clears noMore, then
 * loads that page, which the list callback treats as a full replacement.
 */
package com.mia.miababy.module.plus.manager;

import android.support.v7.widget.RecyclerView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class CouponRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

    final PlusCouponFragment fragment;

    CouponRefreshListener(PlusCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<RecyclerView> listViewPullToRefreshBase) {
        fragment.currentPage = 1;
        fragment.noMore = false;
        fragment.loadCoupons(fragment.currentPage);
    }
}
