/*
 * Handles the response to a request made from ResetPasswordMobileEmail. onStart dismisses the
 * activity's progress loading, and onSuccess shows the login-expired dialog from RegisterDialogs
 * over the activity.
 */
package com.mia.miababy.module.account.reset;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.account.register.RegisterDialogs;

final class ResetPasswordCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final ResetPasswordMobileEmail activity;

    ResetPasswordCallback(ResetPasswordMobileEmail activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        this.activity.getIntent();
        RegisterDialogs.showLoginExpiredDialog(this.activity);
    }
}
