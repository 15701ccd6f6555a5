/*
 * Callback for the share-rule request of CouponShareRecordsActivity. On success it stores the rule
 * URL in the activity's recordsTitle and then starts loading the share records, so records are
 * requested only after a rule response with content. On error it hides the header's right button.
 */
package com.mia.miababy.module.personal.coupon;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponShareRuleDto;

final class CouponShareRuleCallback2 extends ApiCallbacks.ResponseCallback<CouponShareRuleDto> {
    final CouponShareRecordsActivity activity;

    CouponShareRuleCallback2(CouponShareRecordsActivity couponShareRecordsActivity) {
        this.activity = couponShareRecordsActivity;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        CouponShareRuleDto couponShareRuleDto = (CouponShareRuleDto) baseDTO;
        // A null DTO or null content ends the chain here: the records are never requested and the
        // right button stays visible.
        if (couponShareRuleDto != null && couponShareRuleDto.content != null) {
            this.activity.recordsTitle = couponShareRuleDto.content.shareCouponRuleUrl;
            this.activity.loadShareRecords();
        }
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        // Without a rule link the right header button would open nothing useful.
        this.activity.header.getRightButton().setVisibility(View.GONE);
    }

    /**
     * This override adds nothing to the base behaviour.
     */
    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onStart() {
        super.onStart();
    }
}
