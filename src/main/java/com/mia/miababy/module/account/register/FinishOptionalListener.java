/*
 * Single-button handler for the out-five dialog. It cancels the dialog, and it finishes the
 * activity only when finishMode equals 1.
 */
package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

final class FinishOptionalListener implements DialogInterface.OnClickListener {

    /**
     * This final field is set to 0, so the finish branch is not taken and a click only cancels the
     * dialog.
     */
    final int finishMode = 0;
    final Activity activity;
    final MYAlertDialog dialog;

    FinishOptionalListener(Activity activity, MYAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.finishMode == 1) {
            this.activity.finish();
        }

        this.dialog.cancel();
    }
}
