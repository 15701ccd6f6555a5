/*
 * Confirm button of an exit dialog: it dismisses the dialog first, then finishes
 * ReturnApplyOldActivity so the screen closes.
 */
package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;

/**
 * 确定退出目标 listener
 *
 */
final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    ExitDialogClickListener(ReturnApplyOldActivity activity) {
        this.activity = activity;
    }

    final ReturnApplyOldActivity activity;


    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
