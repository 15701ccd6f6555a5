/*
 * Handles the response to a verification-code request made from LoginFragment. Network errors
 * become a toast, and the start hook dismisses the host's progress loading. Success shows the
 * verify warning dialog, resets the code input hint and starts the fragment's countdown.
 */
package com.mia.miababy.module.account.login;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

final class FragmentVerifyCodeCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final LoginFragment fragment;

    FragmentVerifyCodeCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    /**
     * Casts hostActivity to BaseActivity with no null check, so the host must be a non-null
     * BaseActivity here.
     */
    @Override
    public final void onStart() {
        ((BaseActivity) this.fragment.hostActivity).dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // Reads the account field at response time, so the warning shows whatever the field holds
        // now, not the value sent.
        RegisterDialogs.showVerifyWarningDialog(this.fragment.getActivity(), this.fragment.accountInput.getContent());
        this.fragment.verifyCodeInput.setHideText(R.string.input_verifycode);
        LoginFragment.startVerifyCountDown(this.fragment);
    }
}
