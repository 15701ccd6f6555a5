/*
 * Handles the password-login response for LoginFragment, mirroring the activity version. The start
 * hook re-enables the login button and dismisses progress loading only when hostActivity is
 * non-null. Success with a non-null UserInfo passes its user to LoginFragment.onLoginSuccess.
 */
package com.mia.miababy.module.account.login;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

final class LoginFragmentCallback extends ApiCallbacks.ResponseCallback<UserInfo> {

    final LoginFragment fragment;

    LoginFragmentCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onStart() {
        this.fragment.loginButton.setClickable(true);
        // The null check lets the hook still re-enable the button when the fragment has no host.
        if (this.fragment.hostActivity != null) ((BaseActivity) this.fragment.hostActivity).dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        UserInfo userInfo = (UserInfo) baseDTO;
        if (userInfo != null) {
            LoginFragment.onLoginSuccess(this.fragment, userInfo.user);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        int code = baseDTO.code;
        // Codes 405 to 408 get a dialog titled with the tips string, and any other code shows its
        // alert as a toast. Example: 406 shows the dialog only, while 407 first resets the form.
        if (406 == code || 408 == code || 405 == code || 407 == code) {
            if(code == 407){
                // Clears the raw EditText, then reveals the verification-code input, its divider
                // line and its send button.
                this.fragment.passwordEditText.setText("");
                this.fragment.verifyCodeInput.setVisibility(View.VISIBLE);
                this.fragment.verifyCodeLine.setVisibility(View.VISIBLE);
                this.fragment.verifyCodeButton.setVisibility(View.VISIBLE);
            }
            // Uses getActivity() as the dialog's context, so the fragment should still be attached
            // when an alert arrives.
            RegisterDialogs.showMessageDialog(this.fragment.getActivity(), this.fragment.getString(R.string.tips), baseDTO.alert);
        } else {
            AppUtils.showToast(baseDTO.alert);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
