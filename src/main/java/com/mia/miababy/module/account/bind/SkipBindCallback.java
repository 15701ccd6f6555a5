package com.mia.miababy.module.account.bind;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ThreeLoginDto;
import com.mia.miababy.model.ThreeLoginUserInfo;

/**
 * Result of the third-party login that skips binding: a returned user is signed in. The skip link
 * works again once the request ends.
 */
final class SkipBindCallback extends ApiCallbacks.ResponseCallback<ThreeLoginDto> {
    final BindAccountActivity activity;

    SkipBindCallback(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.skipView.setEnabled(true);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        ThreeLoginUserInfo loginUserInfo = ((ThreeLoginDto) baseDTO).content;
        if (loginUserInfo != null && loginUserInfo.user_info != null) {
            BindAccountActivity.onLoginSuccess(this.activity, loginUserInfo.user_info);
        }
    }
}
