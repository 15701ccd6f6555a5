/*
 * Positive-button handler of the bind confirmation dialog. It starts the bank binding through
 * BindBankCardActivity.submitBindBank, then closes the dialog it was clicked in.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.content.DialogInterface;

// Confirm button of the bind bank card dialog
final class BindConfirmListener implements DialogInterface.OnClickListener {
    final BindBankCardActivity activity;

    BindConfirmListener(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BindBankCardActivity.submitBindBank(activity);
        dialogInterface.dismiss();
    }
}
