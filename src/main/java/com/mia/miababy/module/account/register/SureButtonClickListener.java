/*
 * Click handler for the success dialog's sure button that calls the dialog's OnSureListener if one
 * is set; if none is set, the click is ignored.
 */
package com.mia.miababy.module.account.register;

import android.view.View;

final class SureButtonClickListener implements View.OnClickListener {

    final RegisterSuccessDialog dialog;

    SureButtonClickListener(RegisterSuccessDialog targetDialog) {
        this.dialog = targetDialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onConfirm();
        }
    }
}
