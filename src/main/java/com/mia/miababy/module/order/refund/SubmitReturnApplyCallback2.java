/*
 * Response handler for submitting a return application from the detail activity. On success it
 * asks order detail screens to refresh and shows a notice dialog with the server's approve_msg, or
 * a fixed success message when that is empty. An alert with code 1819 shows a dialog whose button
 * uses the go_bind label. Other alerts and all errors take the base handling, with shouldShowError
 * returning false.
 */
package com.mia.miababy.module.order.refund;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubmitReturnApply;
import com.mia.miababy.utils.EventDispatcher;

final class SubmitReturnApplyCallback2 extends ApiCallbacks.ResponseCallback<SubmitReturnApply> {
    final ReturnApplyDetailActivity activity;

    SubmitReturnApplyCallback2(final ReturnApplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onStart() {
        // Clears the loading indicator and the submitting flag when the request starts; the later
        // handlers dismiss the indicator again.
        activity.dismissProgressLoading();
        activity.submitting = false;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        activity.dismissProgressLoading();
        SubmitReturnApply info = (SubmitReturnApply) dto;
        SubmitReturnApply.ReturnApplyOrderId applyOrderId = info.content;
        EventDispatcher.dispatchOrderDetailRefresh();
        // A title id of -1 goes with the server message; otherwise the success title is passed
        // with a null message.
        if (applyOrderId != null && !TextUtils.isEmpty(applyOrderId.approve_msg)) {
            ReturnApplyDetailActivity.showNoticeDialog(activity, -1, R.string.I_get_it, applyOrderId.approve_msg);
        } else {
            ReturnApplyDetailActivity.showNoticeDialog(activity, R.string.order_refund_apply_success, R.string.I_get_it, null);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        activity.dismissProgressLoading();

    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        if (dto.code == 1819) {
            // Shows msg when present, else alert; when both are empty, no dialog is shown.
            if (TextUtils.isEmpty(dto.alert) && TextUtils.isEmpty(dto.msg)) return;
            ReturnApplyDetailActivity.showNoticeDialog(activity, 0, R.string.go_bind, TextUtils.isEmpty(dto.msg) ? dto.alert : dto.msg);
        }
    }

}
