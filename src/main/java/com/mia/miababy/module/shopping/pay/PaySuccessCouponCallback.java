/*
 * Fills the pay-success page's coupon view from a coupon response. It shows the view bound to the
 * order's coupons when the list has entries, and hides it otherwise.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PaySuccessCouponDTO;
import com.mia.miababy.model.PaySuccessCouponInfo;

final class PaySuccessCouponCallback extends ApiCallbacks.ResponseCallback {

    final PaySuccessActivity activity;

    PaySuccessCouponCallback(PaySuccessActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns false for every response, which turns off whatever error display the base callback
     * ties to this flag.
     */
    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        PaySuccessCouponDTO data = (PaySuccessCouponDTO) baseDTO;
        // A null DTO leaves the coupon view's visibility unchanged; only a non-null response
        // without coupons hides it.
        if (data != null) {
            PaySuccessCouponInfo content = data.content;
            if (content != null && content.coupon_lists != null && !content.coupon_lists.isEmpty()) {
                this.activity.couponView.setVisibility(View.VISIBLE);
                this.activity.couponView.bindCoupons(content.coupon_lists, this.activity.orderId);
                // The early return limits the hiding step below to the empty cases.
                return;
            }

            this.activity.couponView.setVisibility(View.GONE);
        }
    }

}
