/*
 * Handles the submission of a return application. onStart closes the progress loader and clears
 * submitting. onSuccess triggers an order detail refresh and shows the result dialog. onError runs
 * base handling, then closes the loader.
 */
package com.mia.miababy.module.order.refund;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubmitReturnApply;
import com.mia.miababy.utils.EventDispatcher;

/**
 * 提交退款申请的回调
 *
 */
final class SubmitReturnApplyCallback extends ApiCallbacks.ResponseCallback<SubmitReturnApply> {

    final ReturnApplyOldActivity activity;

    SubmitReturnApplyCallback(ReturnApplyOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
        activity.submitting = false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        activity.dismissProgressLoading();
        SubmitReturnApply.ReturnApplyOrderId orderId = ((SubmitReturnApply) baseDTO).content;
        // Dispatched before the message is checked, so the order detail refreshes on every
        // successful submit.
        EventDispatcher.dispatchOrderDetailRefresh();
        String reason = orderId != null ? orderId.approve_msg : null;
        // A non-empty approve_msg becomes the dialog text; otherwise the fixed success string is
        // used with no message.
        if(reason != null && !TextUtils.isEmpty(reason)) {
            activity.showErrorDialog(-1, reason);
        } else {
            activity.showErrorDialog(R.string.order_refund_apply_success, null);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        activity.dismissProgressLoading();
    }
}
