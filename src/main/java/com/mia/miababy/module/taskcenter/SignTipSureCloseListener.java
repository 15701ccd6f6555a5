/*
 * Reports false to the dialog's result listener, if one is set, then closes the SignTipDialog. It
 * is the only one of the three buttons that reports false.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

final class SignTipSureCloseListener implements View.OnClickListener {
    final SignTipDialog dialog;

    SignTipSureCloseListener(SignTipDialog taskSignTipDialog) {
        this.dialog = taskSignTipDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.resultListener != null) {
            this.dialog.resultListener.onResult(false);
        }
        this.dialog.dismiss();
    }
}
