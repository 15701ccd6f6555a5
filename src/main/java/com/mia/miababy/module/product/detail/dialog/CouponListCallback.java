/*
 * Handles the response to the request made by SuningReceiveCouponDialog.requestCoupons, writing
 * straight into the dialog's package-private lists and flags. onStart raises couponsLoaded.
 * onSuccess appends the returned coupons and, once both couponsLoaded and suningCouponsLoaded are
 * true, builds listItems and shows the list. Errors and alerts switch the loading view to its
 * network-error state.
 */
package com.mia.miababy.module.product.detail.dialog;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponList;

final class CouponListCallback extends ApiCallbacks.ResponseCallback {
    final SuningReceiveCouponDialog dialog;

    CouponListCallback(SuningReceiveCouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        CouponList result = (CouponList) baseDTO;
        dialog.coupons.addAll(result.content.coupon_lists);
        // The merge waits for both flags; SuningCouponCallback runs the same merge, so whichever
        // success finds both flags set fills the list.
        if (dialog.couponsLoaded && dialog.suningCouponsLoaded) {
            dialog.listItems.addAll(dialog.coupons);
            if (!dialog.suningCoupons.isEmpty()) {
                dialog.listItems.add(dialog.coupons.size(), dialog.new TitleItem("当前可用的券"));
                dialog.listItems.addAll(dialog.suningCoupons);
            }
            dialog.loadingView.showContent();
            dialog.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(VolleyError error) {
        dialog.loadingView.showNetworkError();
    }

    @Override
    public void onStart() {
        // The flag is raised when the request starts, not when its answer arrives.
        dialog.couponsLoaded = true;
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        dialog.loadingView.showNetworkError();
    }
}
