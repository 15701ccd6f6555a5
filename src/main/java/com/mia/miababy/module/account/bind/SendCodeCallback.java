package com.mia.miababy.module.account.bind;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

/**
 * A verify code went to the user's phone: the resend countdown starts.
 */
final class SendCodeCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final BindAliAccountActivity activity;

    SendCodeCallback(BindAliAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        BindAliAccountActivity.startCountdown(this.activity);
    }
}
