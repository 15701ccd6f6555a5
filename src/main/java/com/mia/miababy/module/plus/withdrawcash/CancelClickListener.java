/*
 * Closes the BankListDialog given at construction without calling its selection listener, so no
 * bank is chosen.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.view.View;

// Cancel button click closes the dialog
final class CancelClickListener implements View.OnClickListener {
    final BankListDialog dialog;

    CancelClickListener(BankListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
