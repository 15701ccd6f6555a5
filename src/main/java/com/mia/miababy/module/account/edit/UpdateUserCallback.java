package com.mia.miababy.module.account.edit;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

/**
 * The saved profile of ModifyUserInfoActivity: the answer's code goes to onModifyResult; any
 * answer ends the loading state and enables the save button again.
 */
final class UpdateUserCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final ModifyUserInfoActivity activity;

    UpdateUserCallback(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
        activity.header.getRightButton().setEnabled(true);
    }

    @Override
    public final void onData(BaseDTO dto) {
        activity.onModifyResult(dto.code);
    }
}
