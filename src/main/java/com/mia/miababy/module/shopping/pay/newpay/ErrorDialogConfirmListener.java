package com.mia.miababy.module.shopping.pay.newpay;

import android.content.DialogInterface;

/**
 * Confirms leaving: dismisses the dialog, reports the pay screen finished and closes the activity,
 * with no result set.
 */
final class ErrorDialogConfirmListener implements DialogInterface.OnClickListener {

    final NewPayActivity activity;

    ErrorDialogConfirmListener(NewPayActivity newPayActivity) {
        super();
        this.activity = newPayActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int paramInt) {
        dialogInterface.dismiss();
        activity.onPayFinished();
        activity.finish();
    }
}
