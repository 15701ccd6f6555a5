/*
 * Handles the verify-prompt response requested when CertifyActivity opens with source
 * "member_birthday". Only when content is present and its type is 2 does it show a dialog with the
 * prompt title. The dialog's button, through ShowKeyboardClickListener, takes the user to the name
 * field.
 */
package com.mia.miababy.module.personal.certify;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberToastDTO;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class MemberToastCallback extends ApiCallbacks.ResponseCallback {
    final CertifyActivity activity;

    MemberToastCallback(CertifyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO data) {
        MemberToastDTO toastDTO = (MemberToastDTO)data;
        // Any other type, or missing content, shows nothing.
        if (toastDTO.content != null && toastDTO.content.type == 2) {
            MYAlertDialog mDialog = new MYAlertDialog(activity);
            mDialog.setMessage(toastDTO.content.toast_info.title);
            mDialog.setPositiveButton(ResourceStrings.getString(R.string.completeNow), new ShowKeyboardClickListener(this));
            mDialog.show();
        }
    }
}
