package com.mia.miababy.module.account.edit;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

/**
 * The submitted profile of CompleteUserIndoActivity: the answer's code goes to onSubmitResult; any
 * answer ends the loading state and enables the submit button again.
 */
final class UserInfoCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final CompleteUserIndoActivity activity;

    UserInfoCallback(CompleteUserIndoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
        activity.submitButton.setEnabled(true);
    }

    @Override
    public final void onData(BaseDTO dto) {
        activity.onSubmitResult(dto.code);
    }
}
