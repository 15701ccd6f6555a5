package com.mia.miababy.module.account.bind;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

/**
 * A verify code went to the new mobile: the page switches to the verify step and the resend
 * countdown starts.
 */
final class MobileUpdateCodeCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final ModifyBindMobileActivity activity;
    final String newMobile;

    MobileUpdateCodeCallback(ModifyBindMobileActivity activity, String newMobile) {
        this.activity = activity;
        this.newMobile = newMobile;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.activity.startVerifyCountDown();
    }
}
