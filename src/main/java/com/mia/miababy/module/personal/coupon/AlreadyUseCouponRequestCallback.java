/*
 * Receives the used-coupon list response and writes it back into the fragment. The coupon list
 * goes into the fragment's coupons field, onCouponsLoaded renders it, and pageIndex advances for
 * the next request. The stateHolder's checked flag records that the last failure left the list
 * empty. It is set and posted on such an error, then cleared and posted again on the next data, so
 * EventBus subscribers see both the error and the recovery.
 */
package com.mia.miababy.module.personal.coupon;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponList;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;

import org.greenrobot.eventbus.EventBus;

final class AlreadyUseCouponRequestCallback extends ApiCallbacks.ResponseCallback {
    final AlreadyUseCouponFragment fragment;

    AlreadyUseCouponRequestCallback(AlreadyUseCouponFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onLoginExpired() {
        super.onLoginExpired();
        EventDispatcher.registerLoginTarget(this.fragment);
    }

    @Override
    public final void onStart() {
        // The fragment may have been detached while the request ran, and without an activity its
        // views are not touched.
        if (this.fragment.getActivity() == null) {
            return;
        }
        this.fragment.listView.onRefreshComplete();
        // Clears the fragment's loading state so that a further load can be started.
        AlreadyUseCouponFragment.resetLoading(this.fragment);
    }

    @Override
    public final void onData(BaseDTO dto) {
        CouponList couponList = (CouponList) dto;
        if (this.fragment.getActivity() == null || couponList == null) {
            return;
        }
        // A response without content clears the coupon list rather than keeping the previous one.
        if (couponList.content != null) {
            this.fragment.coupons = couponList.content.coupon_lists;
        } else {
            this.fragment.coupons = null;
        }
        AlreadyUseCouponFragment.onCouponsLoaded(this.fragment);
        AlreadyUseCouponFragment alreadyUseCouponFragment = this.fragment;
        // Incremented only after a delivered response, so a failed request asks for the same page
        // again.
        alreadyUseCouponFragment.pageIndex++;
        if (this.fragment.stateHolder.checked) {
            this.fragment.stateHolder.checked = false;
            EventBus.getDefault().post(this.fragment.stateHolder);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        // When coupons are already shown a toast is enough; only an empty list switches to the
        // full-page network error view.
        if (!this.fragment.adapter.getCoupons().isEmpty()) {
            AppUtils.showToast(R.string.netwrok_error_hint);
        } else {
            this.fragment.pageLoadingView.showNetworkError();
            this.fragment.stateHolder.checked = true;
            EventBus.getDefault().post(this.fragment.stateHolder);
        }
    }
}
