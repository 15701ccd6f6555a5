/*
 * Handles the save response for WeChatQRCodeUpLoadActivity. onStart only hides the progress
 * dialog. onData posts the activity's wechatCode as a TextValue event and replaces the session's
 * user_plus_info when content is present. It then shows a success toast and finishes the activity.
 * No response code is checked.
 */
package com.mia.miababy.module.plus.user;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYUserPlusInfoDTO;
import com.mia.miababy.model.MYUserPlusInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

final class WeChatUploadCallback extends ApiCallbacks.ResponseCallback {
    final WeChatQRCodeUpLoadActivity activity;

    WeChatUploadCallback(WeChatQRCodeUpLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(BaseDTO baseDTO) {
        MYUserPlusInfoDTO userPlusInfoDTO = (MYUserPlusInfoDTO) baseDTO;

        TypeHolders.TextValue textValue = new TypeHolders.TextValue();
        textValue.text = this.activity.wechatCode;
        EventBus.getDefault().post(textValue);

        MYUserPlusInfoDTO.MYUserPlus userPlus = userPlusInfoDTO.content;
        if (userPlus != null) {
            MYUserPlusInfo userPlusInfo = userPlus.user_plus_info;
            UserSession.getCurrentUser().user_plus_info = userPlusInfo;
        }

        AppUtils.showToast(R.string.mymia_save_success_tip);
        this.activity.finish();
    }

    @Override
    public void onStart() {
        this.activity.progressDialog.dismiss();
    }
}
