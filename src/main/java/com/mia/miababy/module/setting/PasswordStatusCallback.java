/*
 * Handles the server reply on whether the user already has a password. It stores the flag on the
 * account activity, enables the password row, and labels that row for either modifying or setting
 * the password.
 */
package com.mia.miababy.module.setting;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserHadSetPwdResultDto;

final class PasswordStatusCallback extends ApiCallbacks.ResponseCallback<UserHadSetPwdResultDto> {

    final AccountAndSecurityActivity activity;

    PasswordStatusCallback(AccountAndSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        if (baseDTO != null) {
            UserHadSetPwdResultDto data = (UserHadSetPwdResultDto) baseDTO;
            // A value of 1 means a password exists; any other value labels the row for setting
            // one.
            this.activity.mode = data.content.havePassword;
            this.activity.modifyPasswordView.setEnabled(true);
            this.activity.modifyPasswordView.setLaberName(activity.mode == 1 ? activity.getString(R.string.modify_password) : activity.getString(R.string.set_password));
        }
    }

    @Override
    protected final boolean shouldShowError() {
        // Overrides the base callback's error-display choice with false for this request.
        return false;
    }
}
