/*
 * Dialog button listener that only dismisses the MYAlertDialog given at construction.
 */
package com.mia.miababy.module.shopping.pay.newpay;

import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    final NewPayActivity activity;
    final MYAlertDialog dialog;

    DismissDialogListener(NewPayActivity newPayActivity, MYAlertDialog mYalertDialog) {
        super();
        this.activity = newPayActivity;
        this.dialog = mYalertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int paramInt) {
        // The stored dialog is dismissed, not the DialogInterface passed to onClick.
        this.dialog.dismiss();
    }
}
