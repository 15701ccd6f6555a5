/*
 * Shows the coupon-binding tip text returned by the server in the activity's tips view.
 */
package com.mia.miababy.module.personal.coupon;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponTipsDTO;

final class BindCouponTipsCallback extends ApiCallbacks.ResponseCallback<CouponTipsDTO> {
    final BindCouponActivity activity;

    BindCouponTipsCallback(BindCouponActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Left empty and does not call the base method, so alert responses for this request have no
     * visible effect here.
     */
    @Override
    public final void onAlert(BaseDTO baseDTO) {
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        if (baseDTO != null) {
            CouponTipsDTO couponTipsDTO = (CouponTipsDTO) baseDTO;
            // The tips view keeps its existing text when the response has no content or an empty
            // note.
            if (couponTipsDTO.content != null && !TextUtils.isEmpty(couponTipsDTO.content.note)) {
                this.activity.tipsView.setText(couponTipsDTO.content.note);
            }
        }
    }
}
