package com.mia.miababy.module.account.bind;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ThreeLoginDto;
import com.mia.miababy.model.ThreeLoginUserInfo;

/**
 * Result of binding the third-party login to an existing account: the returned user gets the
 * bind-success dialog; a refusal shows the bind error. The bind button and the loading indicator
 * are restored once the request ends.
 */
final class CheckAndLoginCallback extends ApiCallbacks.ResponseCallback<ThreeLoginDto> {
    final BindOldAccountActivity activity;

    CheckAndLoginCallback(BindOldAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.bindButton.setClickable(true);
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        ThreeLoginUserInfo loginUserInfo = ((ThreeLoginDto) baseDTO).content;
        if (loginUserInfo != null && loginUserInfo.user_info != null) {
            this.activity.showBindSuccessDialog(loginUserInfo.user_info);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null) {
            this.activity.handleBindError(baseDTO);
        }
    }
}
