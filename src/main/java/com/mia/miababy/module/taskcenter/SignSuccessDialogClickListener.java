/*
 * Dismisses the SignSuccessDialog when its dialog_layout is clicked.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

final class SignSuccessDialogClickListener implements View.OnClickListener {
    final SignSuccessDialog dialog;

    SignSuccessDialogClickListener(SignSuccessDialog signSuccessDialog) {
        this.dialog = signSuccessDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
