/*
 * Handles the server reply to an invitation-code submission from PlusInvitedCodeDialog: the
 * returned plus type is stored in UserSession when present, then the dialog closes and its
 * listener is told.
 */
package com.mia.miababy.module.plus.shop;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusInvitedUserDto;
import com.mia.miababy.module.base.BaseActivity;

final class PlusInvitedCodeCallback extends ApiCallbacks.ResponseCallback {
    final PlusInvitedCodeDialog dialog;
    PlusInvitedCodeCallback(PlusInvitedCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onData(BaseDTO baseDto) {
        PlusInvitedUserDto data = (PlusInvitedUserDto)baseDto;
        super.onData(data);
        // Dismissal and onInvited run even when the reply or its content is null, and the listener
        // is called directly, so setOnInvitedListener has to be called first.
        if(data != null && data.content != null){
            UserSession.setPlusType(data.content.user_plus_type);
        }

        this.dialog.dismiss();
        this.dialog.listener.onInvited();
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((BaseActivity) this.dialog.context).dismissProgressLoading();
    }
}
