/*
 * Shows or hides a PaySuccessGetCouponView from a coupon response, passing a non-empty coupon list
 * to the view's static updateReceiveStatus. Unlike the page-level coupon callback, it keeps the
 * base class's shouldShowError.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PaySuccessCouponDTO;
import com.mia.miababy.model.PaySuccessCouponInfo;

final class PaySuccessGetCouponCallback extends ApiCallbacks.ResponseCallback {

    final PaySuccessGetCouponView view;

    PaySuccessGetCouponCallback(PaySuccessGetCouponView view) {
        this.view = view;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        PaySuccessCouponDTO data = (PaySuccessCouponDTO) baseDTO;
        // A null DTO changes nothing, while a response without coupons hides the view.
        if (data != null) {
            PaySuccessCouponInfo content = data.content;
            if (content != null && content.coupon_lists != null && !content.coupon_lists.isEmpty()) {
                this.view.setVisibility(View.VISIBLE);
                PaySuccessGetCouponView.updateReceiveStatus(this.view, content.coupon_lists);
                return;
            }

            this.view.setVisibility(View.GONE);
        }
    }

}
