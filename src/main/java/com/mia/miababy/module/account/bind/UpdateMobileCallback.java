package com.mia.miababy.module.account.bind;

import android.app.Activity;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

/**
 * Result of changing the bound mobile: on success the screen closes with RESULT_OK.
 */
final class UpdateMobileCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final ModifyBindMobileActivity activity;

    UpdateMobileCallback(ModifyBindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
