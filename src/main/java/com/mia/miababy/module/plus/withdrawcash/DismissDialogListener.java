/*
 * Button handler that closes the MYAlertDialog given at construction.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

// Dismisses the dialog when its button is clicked
final class DismissDialogListener implements DialogInterface.OnClickListener {
    final BindBankCardActivity activity;
    final MYAlertDialog dialog;

    DismissDialogListener(BindBankCardActivity activity, MYAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Dismisses the stored dialog, not the dialogInterface argument.
        dialog.dismiss();
    }
}
