/*
 * Response handler for a request whose ReturnBeforePayDto reply sets, through show_type, whether
 * the activity shows its before-pay part. Errors go to the base callback's default handling.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReturnBeforePayDto;

final class ReturnBeforePayCallback2 extends ApiCallbacks.ResponseCallback<ReturnBeforePayDto> {
    final ReturnApplyDetailActivity activity;

    ReturnBeforePayCallback2(final ReturnApplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // Clears the loading indicator and the submitting flag as soon as the request starts.
        activity.dismissProgressLoading();
        activity.submitting = false;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        if (dto != null) {
            ReturnBeforePayDto payDto = (ReturnBeforePayDto) dto;
            if (payDto.content != null) {
                activity.setBeforePayVisible(payDto.content.show_type);
            }
        }

    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }

}
