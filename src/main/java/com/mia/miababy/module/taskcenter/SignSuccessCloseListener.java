/*
 * Closes the SignSuccessDialog it was given when the close button is clicked.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

final class SignSuccessCloseListener implements View.OnClickListener {
    final SignSuccessDialog dialog;

    SignSuccessCloseListener(SignSuccessDialog signSuccessDialog) {
        this.dialog = signSuccessDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
