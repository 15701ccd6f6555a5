/*
 * Reports true to the dialog's result listener, if one is set, and then closes the SignTipDialog.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

final class SignTipCloseListener implements View.OnClickListener {
    final SignTipDialog dialog;

    SignTipCloseListener(SignTipDialog taskSignTipDialog) {
        this.dialog = taskSignTipDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.resultListener != null) {
            this.dialog.resultListener.onResult(true);
        }
        this.dialog.dismiss();
    }
}
