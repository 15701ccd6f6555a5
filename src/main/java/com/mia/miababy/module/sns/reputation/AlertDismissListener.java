/*
 * Positive-button handler for the alert built in PublishRequestListener. A click closes the
 * MYAlertDialog stored at construction, not the DialogInterface passed to onClick.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

final class AlertDismissListener implements DialogInterface.OnClickListener {
    final MYAlertDialog alertDialog;
    final PublishRequestListener callback;

    AlertDismissListener(PublishRequestListener callback, MYAlertDialog alertDialog) {
        this.callback = callback;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.alertDialog.dismiss();
    }
}
