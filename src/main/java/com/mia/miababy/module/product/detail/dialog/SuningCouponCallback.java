/*
 * Handles the response to the /item/suningAvailableCoupon/ request made in
 * SuningReceiveCouponDialog.show. onStart raises suningCouponsLoaded. onSuccess flags each
 * returned coupon with is_receive_suning_coupon, adds it to suningCoupons and, if couponsLoaded is
 * also true, assembles listItems and shows the list. Errors and alerts switch the loading view to
 * its network-error state.
 */
package com.mia.miababy.module.product.detail.dialog;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponList;
import com.mia.miababy.model.MYCoupon;

final class SuningCouponCallback extends ApiCallbacks.ResponseCallback {
    final SuningReceiveCouponDialog dialog;

    SuningCouponCallback(SuningReceiveCouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(VolleyError error) {
        dialog.loadingView.showNetworkError();
    }

    @Override
    public void onStart() {
        dialog.suningCouponsLoaded = true;
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        CouponList result = (CouponList) baseDTO;
        // A response without content adds nothing but still reaches the merge below, so the plain
        // coupons can still be shown.
        if (result.content != null) {
            for (MYCoupon coupon : result.content.coupon_lists) {
                coupon.is_receive_suning_coupon = true;
                dialog.suningCoupons.add(coupon);
            }
        }
        // Example: 3 coupons and 2 suningCoupons on an empty listItems give coupons at 0-2, the
        // TitleItem header at 3 and the two suning coupons at 4-5; with no suning coupons, no
        // header is added.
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
    public void onAlert(BaseDTO baseDTO) {
        dialog.loadingView.showNetworkError();
    }
}
