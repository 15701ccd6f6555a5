package com.mia.miababy.module.account.bind;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

/**
 * Result of asking for a verify code for the new account's mobile: once the server accepts, the
 * request button counts down from 60 seconds; a refused request shows the bind error.
 */
final class BindRequestCodeCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final BindNewAccountActivity activity;
    final String mobile;

    BindRequestCodeCallback(BindNewAccountActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public final void onStart() {
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.activity.countdownSeconds = 60;
        this.activity.startCountdown();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null) {
            this.activity.handleBindError(baseDTO);
        }
    }
}
