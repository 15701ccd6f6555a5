package com.mia.miababy.module.account.bind;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AliAccountDTO;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * The Alipay authorization was saved: the success screen shows the bound Alipay account and this
 * screen closes.
 */
final class SaveAuthInfoCallback extends ApiCallbacks.ResponseCallback<AliAccountDTO> {
    final BindAliAccountActivity activity;

    SaveAuthInfoCallback(BindAliAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        AliAccountDTO dto = (AliAccountDTO) baseDTO;
        ActivityLauncher.openBindAliAccountSuccess(this.activity, dto.content != null ? dto.content.alipay_account : null);
        this.activity.finish();
    }
}
