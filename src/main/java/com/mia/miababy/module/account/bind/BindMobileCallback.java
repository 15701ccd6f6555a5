package com.mia.miababy.module.account.bind;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;

/**
 * Result of binding the mobile: success shows the bind-success dialog, a refusal the bind error.
 */
final class BindMobileCallback extends ApiCallbacks.ResponseCallback<UserInfo> {
    final BindMobileActivity activity;

    BindMobileCallback(BindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        BindMobileActivity.showBindSuccessDialog(this.activity);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null) {
            BindMobileActivity.showBindError(this.activity, baseDTO);
        }
    }
}
