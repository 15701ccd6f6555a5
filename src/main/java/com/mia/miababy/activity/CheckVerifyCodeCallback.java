package com.mia.miababy.activity;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * A right code leads to registration's last step, the password, with the number and the code.
 */
final class CheckVerifyCodeCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final InputVerifyActivity activity;

    CheckVerifyCodeCallback(InputVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
        activity.nextButton.setClickable(true);
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        ActivityLauncher.openInputPassword(activity, null, activity.mobileNumber, activity.codeInput.getContent());
    }

    @Override
    public final void onAlert(BaseDTO result) {
        super.onAlert(result);
        if (result != null) {
            InputVerifyActivity.handleVerifyError(activity, result.code);
        }
    }
}
