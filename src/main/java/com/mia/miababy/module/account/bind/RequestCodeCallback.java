package com.mia.miababy.module.account.bind;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

/**
 * Result of asking for a bind verify code: once the server accepts, the request button counts
 * down from 60 seconds; a refused request shows the bind error.
 */
final class RequestCodeCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final BindMobileActivity activity;

    RequestCodeCallback(BindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        BindMobileActivity.resetCountdownSeconds(this.activity);
        BindMobileActivity.startCountdown(this.activity);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null) {
            BindMobileActivity.showBindError(this.activity, baseDTO);
        }
    }
}
