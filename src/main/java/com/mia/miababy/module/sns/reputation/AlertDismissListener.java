package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

/**
 * Confirm-button handler for the publish alert; it only dismisses that dialog and never touches
 * the activity.
 */
final class AlertDismissListener implements DialogInterface.OnClickListener {
    final MYAlertDialog alertDialog;
    final PublishRequestListener callback;

    AlertDismissListener(PublishRequestListener publishRequestListener, MYAlertDialog mYAlertDialog) {
        this.callback = publishRequestListener;
        this.alertDialog = mYAlertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.alertDialog.dismiss();
    }
}
