/*
 * Button listener for a login-screen alert dialog that closes the dialog it was built with.
 */
package com.mia.miababy.module.account.login;

import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;

    final MYAlertDialog dialog;

    DismissDialogListener(LoginActivity activity, MYAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismisses the MYAlertDialog given to the constructor rather than the DialogInterface
        // argument.
        this.dialog.dismiss();
    }
}
