package com.mia.miababy.activity;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

/**
 * A code sent again: a refused number (already registered, too many codes) gets its dialog.
 */
final class SendVerifyCodeCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final InputVerifyActivity activity;

    SendVerifyCodeCallback(InputVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }

    @Override
    public final void onAlert(BaseDTO result) {
        super.onAlert(result);
        if (result != null) {
            InputVerifyActivity.handleVerifyError(activity, result.code);
        }
    }
}
