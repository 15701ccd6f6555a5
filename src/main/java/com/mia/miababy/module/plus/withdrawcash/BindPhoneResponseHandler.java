/*
 * On a successful phone-binding reply, shows the verification-error dialog with the bound phone
 * number and disables the activity's next button.
 */
package com.mia.miababy.module.plus.withdrawcash;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.account.register.RegisterDialogs;

final class BindPhoneResponseHandler extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final WithDrawCashToBankActivity activity;

    BindPhoneResponseHandler(final WithDrawCashToBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO content) {
        super.onData(content);
        // Uses an empty phone string when bankInfo has not been loaded yet.
        RegisterDialogs.showVerifyErrorDialog(activity, activity.bankInfo != null ? activity.bankInfo.cell_phone : "");
        activity.mNextBtn.setEnabled(false);
    }

}
