/*
 * Dialog button callback that closes a dialog captured at construction time.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

final class AlertDismissListener implements DialogInterface.OnClickListener {

    final WithDrawCashToBankActivity activity;
    final MYAlertDialog dialog;

    AlertDismissListener(final WithDrawCashToBankActivity activity, final MYAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismisses the MYAlertDialog captured in the constructor, not the dialog argument passed
        // to onClick.
        this.dialog.dismiss();
    }

}
