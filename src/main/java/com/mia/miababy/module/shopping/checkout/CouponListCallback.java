/*
 * Handles the coupon-list response for CouponMixFragment. It fills the fragment's coupon list and
 * switches the loading view between content, empty and network-error states. It also shows the
 * confirm button, with room below the list, only when the fragment's type is 1 and coupons exist.
 * CouponListCallback takes over from CouponItemClickListener, which shows the progress indicator
 * and requests the list.
 */
package com.mia.miababy.module.shopping.checkout;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYNewCouponDTO;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.utils.AppUtils;

final class CouponListCallback extends ApiCallbacks.ResponseCallback {
    final CouponMixFragment fragment;

    CouponListCallback(CouponMixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        MYNewCouponDTO mYNewCouponDTO = (MYNewCouponDTO) baseDTO;
        if (mYNewCouponDTO.content != null) {
            // A null or empty coupon_lists keeps the previously held coupons, so the checks below
            // run against the old list.
            if (!(mYNewCouponDTO.content.coupon_lists == null || mYNewCouponDTO.content.coupon_lists.isEmpty())) {
                this.fragment.coupons = mYNewCouponDTO.content.coupon_lists;
                this.fragment.adapter.notifyDataSetChanged();
            }
            if (this.fragment.coupons.isEmpty()) {
                this.fragment.loadingView.showEmpty();
            } else {
                this.fragment.loadingView.showContent();
            }
            // The confirm button appears only when type equals 1 and at least one coupon is held.
            // In every other case it is hidden and the list padding is reset to zero.
            if (this.fragment.type != 1 || this.fragment.coupons.isEmpty()) {
                this.fragment.confirmButton.setVisibility(View.GONE);
                this.fragment.refreshView.getRefreshableView().setPadding(0, 0, 0, 0);
                return;
            }
            this.fragment.confirmButton.setVisibility(View.VISIBLE);
            this.fragment.refreshView.getRefreshableView().setClipToPadding(false);
            // clipToPadding is turned off and a 49 dp bottom padding is added, so the last rows
            // can scroll clear of the area where the button sits.
            this.fragment.refreshView.getRefreshableView().setPadding(0, 0, 0, UiUtils.dpToPx(49.0f));
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        // The network-error view replaces the list only when nothing is shown yet; coupons that
        // are already loaded stay visible, and a toast is still raised.
        if (this.fragment.coupons.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        }
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onStart() {
        ((BaseActivity) this.fragment.getActivity()).dismissProgressLoading();
        // The base onStart is not called; the progress indicator is hidden and the fragment's
        // loading state is reset instead.
        CouponMixFragment.resetLoading(this.fragment);
    }
}
