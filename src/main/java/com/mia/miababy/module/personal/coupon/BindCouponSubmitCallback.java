package com.mia.miababy.module.personal.coupon;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponBinDing;

final class BindCouponSubmitCallback extends ApiCallbacks.ResponseCallback<CouponBinDing> {
    final BindCouponActivity activity;

    BindCouponSubmitCallback(BindCouponActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.dismissProgressLoading();
        this.activity.mHeader.getRightButton().setEnabled(true);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // A null content skips the bound handler without showing any feedback.
        CouponBinDing.BigDingCoupon bigDingCoupon = ((CouponBinDing) baseDTO).content;
        if (bigDingCoupon != null) {
            BindCouponActivity.handleBindResult(activity, bigDingCoupon);
        }
    }

}
