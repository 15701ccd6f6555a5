/*
 * Dismisses the SignSuccessDialog it was built with when the listened view is clicked.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.view.View;

final class SignSuccessDismissListener implements View.OnClickListener {
    final SignSuccessDialog dialog;

    SignSuccessDismissListener(SignSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
