/*
 * Handles the reply to a request that clears all unread messages. A successful reply also clears
 * the SobotApi unread count for the signed-in user and reloads the activity's data. Every non-null
 * reply shows the server's alert text as a toast, whether it succeeded or not.
 */
package com.mia.miababy.module.personal.message;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;
import com.sobot.chat.SobotApi;

final class ClearAllUnreadCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final NewsEnterActivity activity;

    ClearAllUnreadCallback(NewsEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO)
    {
        if(baseDTO != null)
        {
            if(baseDTO.isSucceeded())
            {
                SobotApi.clearAllUnreadCount(activity, UserSession.getUserId());
                activity.loadData();
            }
            AppUtils.showToast(baseDTO.alert);
        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        NewsEnterActivity.dismissClearProgress(activity);
    }
}
