/*
 * Button handler that cancels the MYAlertDialog passed at construction; showVerifyErrorDialog puts
 * it on its single button, and RegisterCheckCallback opens that dialog on success.
 */
package com.mia.miababy.module.account.register;

import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    final MYAlertDialog dialog;

    CancelDialogListener(MYAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialog.cancel();
    }
}
