/*
 * Receives the expired-coupon list response and feeds it back into the fragment. The coupons are
 * stored on the fragment, showCoupons renders them and page advances. The tracker's checked flag
 * marks an error that left the list empty. It is posted on EventBus when set, and posted again
 * when later data clears it.
 */
package com.mia.miababy.module.personal.coupon;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponList;
import com.mia.miababy.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

final class HasExpiredCouponRequestCallback extends ApiCallbacks.ResponseCallback {
    final HasExpiredCouponFragment fragment;

    HasExpiredCouponRequestCallback(HasExpiredCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO dto) {
        CouponList couponList = (CouponList) dto;
        // Stops when the fragment is detached or the response is null, in which case page is not
        // advanced.
        if (this.fragment.getActivity() == null || couponList == null) {
            return;
        }
        if (couponList.content != null) {
            this.fragment.coupons = couponList.content.coupon_lists;
        } else {
            this.fragment.coupons = null;
        }
        this.fragment.showCoupons();
        HasExpiredCouponFragment hasExpiredCouponFragment = this.fragment;
        // Advanced only after delivered data, so a failed request asks for the same page again.
        hasExpiredCouponFragment.page++;
        if (this.fragment.tracker.checked) {
            this.fragment.tracker.checked = false;
            EventBus.getDefault().post(this.fragment.tracker);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        // A non-empty list gets a toast, and an empty one gets the full-page error view.
        if (!this.fragment.adapter.getCoupons().isEmpty()) {
            AppUtils.showToast(R.string.netwrok_error_hint);
        } else {
            this.fragment.pageLoadingView.showNetworkError();
            this.fragment.tracker.checked = true;
            EventBus.getDefault().post(this.fragment.tracker);
        }
    }

    @Override
    public final void onStart() {
        if (this.fragment.getActivity() == null) {
            return;
        }
        this.fragment.listView.onRefreshComplete();
        // Clearing requesting allows the next load-more to start a request.
        this.fragment.requesting = false;
    }
}
