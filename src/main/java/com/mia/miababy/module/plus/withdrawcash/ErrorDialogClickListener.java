/*
 * Button handler for a withdrawal error dialog. For error code -3005 it disables the withdraw
 * button, swaps the tip view for the countdown view and starts the 60-second countdown before
 * dismissing.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.content.DialogInterface;
import android.view.View;

final class ErrorDialogClickListener implements DialogInterface.OnClickListener {

    final WithdrawCashActivity activity;
    final int errorCode;

    ErrorDialogClickListener(final WithdrawCashActivity activity, final int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.errorCode == -3005) {
            this.activity.withdrawCashView.setEnabled(false);
            this.activity.countDownView.setVisibility(View.VISIBLE);
            this.activity.tipView.setVisibility(View.GONE);
            this.activity.countDownView.start();
        }
        // Dismissal happens for every code, including -3005.
        dialog.dismiss();
    }

}
