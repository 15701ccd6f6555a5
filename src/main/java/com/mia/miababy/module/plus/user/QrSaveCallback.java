/*
 * Handles the response to MyQrCodeFragment's save request. It broadcasts the saved code as a
 * TextValue event and copies the returned plus and wechat info into the current user. It shows a
 * success toast whatever code came back. Only a 200 code disables the submit button and may show
 * the teacher prompt dialog.
 */
package com.mia.miababy.module.plus.user;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.PlusMiafansCache;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYUserPlusInfoDTO;
import com.mia.miababy.dto.PlusWechatInfo;
import com.mia.miababy.model.MYUserPlusInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

final class QrSaveCallback extends ApiCallbacks.ResponseCallback {
    final MyQrCodeFragment fragment;

    QrSaveCallback(MyQrCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // Only hides the progress dialog. The base onStart is not called here.
        this.fragment.progressDialog.dismiss();
    }

    @Override
    public void onData(BaseDTO baseDTO) {
        MYUserPlusInfoDTO plusInfoDTO = (MYUserPlusInfoDTO) baseDTO;
        TypeHolders.TextValue textValue = new TypeHolders.TextValue();
        textValue.text = this.fragment.wechatCode;
        // The event text is the fragment's wechatCode, not a value from the response.
        EventBus.getDefault().post(textValue);

        MYUserPlusInfoDTO.MYUserPlus userPlus = plusInfoDTO.content;
        if (userPlus != null) {
            // user_plus_info is replaced only for users who are already plus members.
            // plus_wechat_info is replaced whenever content is present.
            if (UserSession.isPlusMember()) {
                MYUserPlusInfo userPlusInfo = userPlus.user_plus_info;
                UserSession.getCurrentUser().user_plus_info = userPlusInfo;
            }
            PlusWechatInfo wechatInfo = userPlus.plus_wechat_info;
            UserSession.getCurrentUser().plus_wechat_info = wechatInfo;
        }

        AppUtils.showToast(R.string.mymia_save_success_tip);

        if (plusInfoDTO.code == 200) {
            this.fragment.submitButton.setEnabled(false); // 保存成功
            String userId = UserSession.getUserId();
            // The teacher dialog is shown only when isMyTeacherPromptShown returns true for this
            // user id.
            if(PlusMiafansCache.isMyTeacherPromptShown(userId)) {
                this.fragment.showAlertDialog("添加老师微信", "添加您的老师微信，将会为您提供更多帮助", "", "")
                        .show(); // 显示弹窗
            }
        }
    }
}
