/*
 * Receives the unused-coupon list response. onStart hides the loading view and ends the refresh.
 * onData shows the content, stores the coupons on the fragment for showCoupons and advances page.
 * onError chooses between a toast and a full error view. The tracker is posted on EventBus after
 * an empty-list error, and again when data clears a set checked flag.
 */
package com.mia.miababy.module.personal.coupon;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponList;
import com.mia.miababy.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

final class NonUseCouponRequestCallback extends ApiCallbacks.ResponseCallback {
    final NonUseCouponFragment fragment;

    NonUseCouponRequestCallback(NonUseCouponFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        // A detached fragment is left untouched.
        if (this.fragment.getActivity() == null) {
            return;
        }
        this.fragment.pageLoadingView.hideLoading();
        this.fragment.listView.onRefreshComplete();
        this.fragment.loading = false;
    }

    @Override
    public final void onData(BaseDTO dto) {
        CouponList couponList = (CouponList) dto;
        // A null response leaves the current view and page unchanged.
        if (couponList == null) {
            return;
        }
        this.fragment.pageLoadingView.showContent();
        if (couponList.content != null) {
            this.fragment.coupons = couponList.content.coupon_lists;
        } else {
            this.fragment.coupons = null;
        }
        this.fragment.showCoupons();
        NonUseCouponFragment nonUseCouponFragment = this.fragment;
        // Advanced only after delivered data, so the next load requests the following page.
        nonUseCouponFragment.page++;
        if (this.fragment.tracker.checked) {
            this.fragment.tracker.checked = false;
            EventBus.getDefault().post(this.fragment.tracker);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        if (!this.fragment.adapter.getCoupons().isEmpty()) {
            AppUtils.showToast(R.string.netwrok_error_hint);
            return;
        }
        // The tracker is posted with checked as it stands, because this path does not set it.
        this.fragment.pageLoadingView.showNetworkError();
        EventBus.getDefault().post(this.fragment.tracker);
    }
}
