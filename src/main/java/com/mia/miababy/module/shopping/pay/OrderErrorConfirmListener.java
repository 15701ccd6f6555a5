package com.mia.miababy.module.shopping.pay;

import android.content.DialogInterface;

/**
 * Dialog button handler that dismisses the dialog and then finishes the activity.
 */
final class OrderErrorConfirmListener implements DialogInterface.OnClickListener {

    final MYPayActivity activity;

    OrderErrorConfirmListener(MYPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
