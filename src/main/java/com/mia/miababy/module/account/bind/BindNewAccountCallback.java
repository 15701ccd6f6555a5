package com.mia.miababy.module.account.bind;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RegisterDto;

/**
 * Result of the quick register that binds the third-party login to a new account: the returned
 * user gets the bind-success dialog; a refusal shows the bind error. Submit works again once the
 * request ends.
 */
final class BindNewAccountCallback extends ApiCallbacks.ResponseCallback<RegisterDto> {
    final BindNewAccountActivity activity;

    BindNewAccountCallback(BindNewAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.submitButton.setClickable(true);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.activity.registerInfo = ((RegisterDto) baseDTO).content;
        if (this.activity.registerInfo != null && this.activity.registerInfo.user_info != null) {
            this.activity.showBindSuccessDialog(this.activity.registerInfo.user_info);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null) {
            this.activity.handleBindError(baseDTO);
        }
    }
}
