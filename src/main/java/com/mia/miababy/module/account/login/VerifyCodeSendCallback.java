/*
 * Handles the response to a verification-code request from LoginActivity for a given phone. The
 * start hook dismisses progress loading, and network errors become a toast. Success shows the
 * verify warning dialog, resets the code input hint and starts the activity's countdown.
 */
package com.mia.miababy.module.account.login;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.utils.AppUtils;

final class VerifyCodeSendCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final LoginActivity activity;

    /**
     * Captured when the request is made, so the warning shows this number even if the input has
     * changed since.
     */
    final String phone;

    VerifyCodeSendCallback(LoginActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onStart() {
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        RegisterDialogs.showVerifyWarningDialog(this.activity, this.phone);
        this.activity.verifyCodeInput.setHideText(R.string.input_verifycode);
        LoginActivity.startVerifyCountDown(this.activity);
    }
}
