/*
 * Callback for the due-date and status update. It hides the activity's loading indicator in
 * onStart and finishes the activity only in onData, so a request that yields no data leaves the
 * guide screen open.
 */
package com.mia.miababy.module.welcome;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class UserStateUpdateCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    private final UserStateGuideActivity activity;
    UserStateUpdateCallback(UserStateGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(BaseDTO baseDTO) {
        super.onData(baseDTO);
        activity.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.dismissProgressLoading();
    }
}
