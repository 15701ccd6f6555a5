/*
 * Handles the password-login response for LoginActivity. The start hook makes the login button
 * clickable again and dismisses progress loading. Success with a non-null UserInfo passes its user
 * to LoginActivity.onLoginSuccess. Alert codes 405 to 408 appear in a message dialog, and any
 * other code becomes a toast of the alert text.
 */
package com.mia.miababy.module.account.login;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.utils.AppUtils;

final class LoginActivityCallback extends ApiCallbacks.ResponseCallback<UserInfo> {

    final LoginActivity activity;

    LoginActivityCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onStart() {
        this.activity.loginButton.setClickable(true);
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        UserInfo userInfo = (UserInfo) baseDTO;
        if (userInfo != null) {
            LoginActivity.onLoginSuccess(this.activity, userInfo.user);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        int code = baseDTO.code;
        // Example: code 407 clears the password, shows the three verification-code views and then
        // the dialog; code 409 falls to the toast.
        if (406 == code || 408 == code || 405 == code || 407 == code) {
            if(code == 407){
                // Clearing the password means it must be typed again along with the verification
                // code that is now shown.
                this.activity.passwordInput.setEditTextContent("");
                this.activity.verifyCodeInput.setVisibility(View.VISIBLE);
                this.activity.verifyCodeLine.setVisibility(View.VISIBLE);
                this.activity.verifyCodeButton.setVisibility(View.VISIBLE);
            }
            RegisterDialogs.showMessageDialog(this.activity, this.activity.getString(R.string.tips), baseDTO.alert);
        } else {
            AppUtils.showToast(baseDTO.alert);
        }
    }

    /**
     * Returns false to the base class's shouldShowError hook; onError and onAlert here give the
     * user feedback.
     */
    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
