package com.mia.miababy.module.plus.manager;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class CouponRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final PlusCouponFragment fragment;

    CouponRefreshListener(PlusCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        fragment.currentPage = 1;
        fragment.hasMore = false;
        PlusCouponFragment.loadCouponPage(fragment, fragment.currentPage);
    }
}
