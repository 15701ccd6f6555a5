/*
 * Callback for a user status update. When data arrives it opens the due-date screen if the stored
 * status is 2, then finishes the guide activity. Its onStart hides the loading indicator the
 * activity showed before sending the request.
 */
package com.mia.miababy.module.welcome;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.ActivityLauncher;

final class UserStateSubmitCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    private final UserStateGuideActivity activity;
    private final int userStatus;

    UserStateSubmitCallback(UserStateGuideActivity activity, int userStatus) {
        this.activity = activity;
        this.userStatus = userStatus;
    }

    @Override
    public void onData(BaseDTO baseDTO) {
        super.onData(baseDTO);
        if (userStatus == 2) {
            ActivityLauncher.openSettingDueDate(activity);
        }

        activity.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.dismissProgressLoading();
    }
}
