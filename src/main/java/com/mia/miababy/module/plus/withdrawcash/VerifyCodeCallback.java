/*
 * Handles the verification code request for BindBankCardActivity. onStart dismisses the activity's
 * progress loading. On success it shows the call dialog for the activity's phone number,
 * re-enables the code button and starts the countdown through the activity's static helpers. An
 * error only shows a toast.
 */
package com.mia.miababy.module.plus.withdrawcash;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.utils.AppUtils;

// Anonymous ResponseCallback for verification code request
final class VerifyCodeCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final BindBankCardActivity activity;

    VerifyCodeCallback(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        // Uses the phoneNumber already held by the activity; this callback does not change it.
        RegisterDialogs.showCallDialog(activity, activity.phoneNumber);
        activity.mVerificationCodeButtonView.setEnabled(true);
        BindBankCardActivity.startCountdown(activity);
        BindBankCardActivity.resetCountdownSeconds(activity);
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
