package com.mia.miababy.module.account.bind;

import android.content.DialogInterface;

/**
 * Confirms the new mobile: it becomes the pending number and a verify code is sent to it.
 */
final class MobileConfirmListener implements DialogInterface.OnClickListener {
    final ModifyBindMobileActivity activity;
    final String newMobile;

    MobileConfirmListener(ModifyBindMobileActivity activity, String newMobile) {
        this.activity = activity;
        this.newMobile = newMobile;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.pendingMobile = this.newMobile;
        this.activity.requestVerifyCode(this.newMobile);
    }
}
