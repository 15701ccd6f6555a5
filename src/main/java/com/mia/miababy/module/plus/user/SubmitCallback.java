/*
 * Handles the result of PlusUserInfoDialog's submit. It replaces the session's user_plus_info when
 * content is present, then dismisses the dialog whether or not content came back, which fires
 * DialogDismissListener.
 */
package com.mia.miababy.module.plus.user;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYUserPlusInfoDTO;
import com.mia.miababy.model.MYUserPlusInfo;

final class SubmitCallback extends ApiCallbacks.ResponseCallback {
    final PlusUserInfoDialog dialog;

    SubmitCallback(PlusUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onData(BaseDTO baseDTO) {
        MYUserPlusInfoDTO plusInfoDTO = (MYUserPlusInfoDTO) baseDTO;
        MYUserPlusInfoDTO.MYUserPlus content = plusInfoDTO.content;
        if (content != null) {
            MYUserPlusInfo userPlusInfo = content.user_plus_info;
            UserSession.getCurrentUser().user_plus_info = userPlusInfo;
        }

        this.dialog.dismiss();
    }
}
