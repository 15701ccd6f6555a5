/*
 * Confirm hook that RegisterResponseCallback sets on RegisterSuccessDialog when the new user's
 * register_flag is 1. It dismisses the dialog and then opens the login-success screen with the
 * registration info.
 */
package com.mia.miababy.module.account.register;

import com.mia.miababy.model.RegisterInfo;
import com.mia.miababy.utils.ActivityLauncher;

final class DialogDismissCallback implements RegisterSuccessDialog.OnSureListener {

    final RegisterResponseCallback parent;
    final RegisterSuccessDialog dialog;
    final RegisterInfo info;

    DialogDismissCallback(RegisterResponseCallback parent, RegisterSuccessDialog dialog, RegisterInfo info) {
        this.parent = parent;
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public final void onConfirm() {
        dialog.dismiss();
        // The activity is read through the parent callback rather than being stored here.
        ActivityLauncher.openLoginSuccess(this.parent.activity, info);
    }
}
