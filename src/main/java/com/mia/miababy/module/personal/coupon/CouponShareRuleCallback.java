/*
 * Loads the coupon share rule and stores its use-rule URL in the activity's title field.
 * CouponUseRuleClickListener and CouponShareClickListener later open that field. updateRightButton
 * is called only after the field is set.
 */
package com.mia.miababy.module.personal.coupon;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponShareRuleDto;

final class CouponShareRuleCallback extends ApiCallbacks.ResponseCallback<CouponShareRuleDto> {
    final CouponActivity activity;

    CouponShareRuleCallback(CouponActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        CouponShareRuleDto couponShareRuleDto = (CouponShareRuleDto) baseDTO;
        // A response without content leaves the title field and the header unchanged.
        if (couponShareRuleDto != null && couponShareRuleDto.content != null) {
            this.activity.title = couponShareRuleDto.content.useCouponRuleUrl;
            this.activity.updateRightButton();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // On failure the header's right button is still made visible.
        this.activity.header.getRightButton().setVisibility(View.VISIBLE);
    }
}
