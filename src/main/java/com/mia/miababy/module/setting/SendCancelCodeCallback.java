/*
 * Handles the response to requesting a cancellation verification code for
 * CancelAccountVerifyActivity. An error shows a network toast. Success prepares the code field and
 * starts the activity's code timer.
 */
package com.mia.miababy.module.setting;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class SendCancelCodeCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final CancelAccountVerifyActivity activity;

    SendCancelCodeCallback(final CancelAccountVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public void onStart() {
        this.activity.dismissProgressLoading();
    }

    @Override
    public void onSuccess(BaseDTO dto) {
        // Sets the field's hint and moves focus to it so the received code can be typed straight
        // away.
        this.activity.mCancelVerifyCode.setHideText(R.string.input_verifycode);
        this.activity.mCancelVerifyCode.requestFocus();
        this.activity.startCodeTimer();
    }
}
