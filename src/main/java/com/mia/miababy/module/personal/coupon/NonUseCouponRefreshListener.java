/*
 * Restarts the unused-coupon list on pull-to-refresh.
 */
package com.mia.miababy.module.personal.coupon;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class NonUseCouponRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final NonUseCouponFragment fragment;

    NonUseCouponRefreshListener(NonUseCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Paging is reset to page 1 and lastPage is cleared before refreshSilently runs, so the
        // request starts over instead of continuing.
        this.fragment.page = 1;
        this.fragment.lastPage = false;
        this.fragment.refreshSilently();
    }

}
