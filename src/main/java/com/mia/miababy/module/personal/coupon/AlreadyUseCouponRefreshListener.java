/*
 * Handles pull-to-refresh on the used-coupon list by resetting the fragment's paging state and
 * then reloading.
 */
package com.mia.miababy.module.personal.coupon;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class AlreadyUseCouponRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final AlreadyUseCouponFragment fragment;

    AlreadyUseCouponRefreshListener(AlreadyUseCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both resets run before loadCoupons, so the new request starts from the reset page index
        // instead of continuing the old paging.
        AlreadyUseCouponFragment.resetPageIndex(this.fragment);
        AlreadyUseCouponFragment.resetLoadedEmpty(this.fragment);
        this.fragment.loadCoupons();
    }
}
