/*
 * Scroll listener that on every scroll turns the activity's pull-to-refresh on only when the
 * fragment's list can no longer scroll up; scroll state changes just call through to the default.
 */
package com.mia.miababy.module.couponcenter.page;

import android.support.v7.widget.RecyclerView;

import com.mia.miababy.module.couponcenter.CouponCenterActivity;

final class CouponScrollListener extends RecyclerView.OnScrollListener {

    final CouponPageFragment fragment;

    CouponScrollListener(CouponPageFragment couponPageFragment) {
        this.fragment = couponPageFragment;
    }

    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        ((CouponCenterActivity) this.fragment.getActivity()).setRefreshEnabled(!this.fragment.listView.getRefreshableView().canScrollVertically(-1));
    }

    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
