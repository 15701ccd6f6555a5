/*
 * Reports true to the dialog's result listener, if one is set, then closes the SignTipDialog; the
 * close button gives the same result.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

final class SignTipNotCloseListener implements View.OnClickListener {
    final SignTipDialog dialog;

    SignTipNotCloseListener(SignTipDialog taskSignTipDialog) {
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
