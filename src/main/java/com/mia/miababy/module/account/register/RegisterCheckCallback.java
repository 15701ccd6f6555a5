/*
 * Handles the result of a register-check request made from RegisterActivity. A network error shows
 * a toast, and an alert response goes to the activity's error-code handler. On success it shows
 * the verification dialog for the entered number, moves focus to the code input and starts the
 * verify countdown.
 */
package com.mia.miababy.module.account.register;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class RegisterCheckCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final RegisterActivity activity;

    RegisterCheckCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onStart() {
        this.activity.registerButton.setClickable(true);
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onAlert(BaseDTO baseDto) {
        // A null alert body is ignored and nothing is shown to the user.
        if(baseDto != null) {
            RegisterActivity.handleErrorCode(this.activity, baseDto);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
        // The number shown is the country-code label, one space, then the phone input content; for
        // example "+86" and "12345" give "+86 12345".
        RegisterDialogs.showVerifyErrorDialog(this.activity, this.activity.countryCodeView.getText().toString() + " " + this.activity.phoneInput.getContent());
        RegisterActivity.focusVerifyCodeInput(this.activity);
        // The countdown starts only after the dialog is shown and focus has moved, so all three
        // steps happen only on success.
        RegisterActivity.startVerifyCountdown(this.activity);
    }
}
