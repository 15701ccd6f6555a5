/*
 * Fetches the before-pay display type and passes show_type to the footer's setBeforePayVisable.
 * onStart closes the progress loader and clears submitting so another submission can go out.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReturnBeforePayDto;

/**
 * 获取 before-pay 显示类型的回调
 *
 */
final class ReturnBeforePayCallback extends ApiCallbacks.ResponseCallback<ReturnBeforePayDto> {
    final ReturnApplyOldActivity activity;

    ReturnBeforePayCallback(ReturnApplyOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
        activity.submitting = false;
    }

    @Override
    public final void onSuccess(BaseDTO response) {
        // A null response or null content is skipped, leaving the footer's visibility as it was.
        if(response != null) {
            ReturnBeforePayDto dto = (ReturnBeforePayDto)response;
            if(dto.content != null) {
                activity.footer.setBeforePayVisable(dto.content.show_type);
            }
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }
}
