package com.mia.miababy.module.account.bind;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AliAccountParamDTO;
import com.mia.miababy.dto.BaseDTO;

/**
 * The verify code was accepted: the returned auth parameters start the Alipay authorization.
 */
final class VerifyCodeCallback extends ApiCallbacks.ResponseCallback<AliAccountParamDTO> {
    final BindAliAccountActivity activity;

    VerifyCodeCallback(BindAliAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        AliAccountParamDTO dto = (AliAccountParamDTO) baseDTO;
        if (dto.content != null && dto.content.params_str != null) {
            BindAliAccountActivity.startAliAuth(this.activity, dto.content.params_str);
        }
    }
}
