/*
 * Receives the submit response sent by DialogDismissListener when a PlusUserInfoDialog closes. It
 * replaces the current user's user_plus_info with the returned value. The listener it is given is
 * stored but not read.
 */
package com.mia.miababy.module.plus.user;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYUserPlusInfoDTO;
import com.mia.miababy.model.MYUserPlusInfo;

final class UserPlusInfoCallback extends ApiCallbacks.ResponseCallback {
    final DialogDismissListener dismissListener;

    UserPlusInfoCallback(DialogDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onData(BaseDTO baseDTO) {
        MYUserPlusInfoDTO plusInfoDTO = (MYUserPlusInfoDTO) baseDTO;
        MYUserPlusInfoDTO.MYUserPlus content = plusInfoDTO.content;
        // A response without content leaves the session unchanged.
        if (content != null) {
            MYUserPlusInfo userPlusInfo = content.user_plus_info;
            UserSession.getCurrentUser().user_plus_info = userPlusInfo;
        }
    }
}
