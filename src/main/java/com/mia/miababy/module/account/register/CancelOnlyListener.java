/*
 * Button handler that cancels its own MYAlertDialog and does nothing else; showVerifyWarningDialog
 * puts it on its single acknowledgement button.
 */
package com.mia.miababy.module.account.register;

import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

final class CancelOnlyListener implements DialogInterface.OnClickListener {

    final MYAlertDialog dialog;

    CancelOnlyListener(MYAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialog.cancel();
    }
}
