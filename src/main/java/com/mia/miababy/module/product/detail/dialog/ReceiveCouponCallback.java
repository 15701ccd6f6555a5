/*
 * On a successful response, passes the returned coupon list and a null third argument to
 * ReceiveCoupon.showReceiveCouponDialog with the stored context; a response without content does
 * nothing.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReceiveCouponList;

final class ReceiveCouponCallback extends ApiCallbacks.ResponseCallback {
    final Context context;

    ReceiveCouponCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        ReceiveCouponList result = (ReceiveCouponList) baseDTO;
        if (result.content != null) {
            ReceiveCoupon.showReceiveCouponDialog(context, result.content.coupon_lists, null);
        }
    }
}
