/*
 * Handles the submission of return shipping info. onStart re-enables the header's right button,
 * onError toasts the network hint, and onSuccess closes the screen and returns the return id.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReturnSubmitExpressInfo;
import com.mia.miababy.utils.AppUtils;

final class SubmitExpressInfoCallback extends ApiCallbacks.ResponseCallback<ReturnSubmitExpressInfo> {

    final ReturnExpressInfoActivity activity;

    SubmitExpressInfoCallback(ReturnExpressInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        ReturnSubmitExpressInfo returnSubmitExpressInfo = (ReturnSubmitExpressInfo)baseDTO;
        // Success needs a non-empty return_id; without one the screen stays open and nothing is
        // shown.
        String orderCode = returnSubmitExpressInfo.content.return_id;
        if(!TextUtils.isEmpty(orderCode)) {
            Intent intent = activity.getIntent();
            // The id goes back under the "ReturnOrderCode" extra on the activity's own intent,
            // which is set as the RESULT_OK result.
            intent.putExtra("ReturnOrderCode", orderCode);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.mHeader.getRightButton().setEnabled(true);
    }
}
