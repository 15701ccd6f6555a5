/*
 * Opens the sign result's url, when one is set, and then closes the SignSuccessDialog.
 */
package com.mia.miababy.module.taskcenter;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class SignSuccessLinkClickListener implements View.OnClickListener {
    final SignSuccessDialog dialog;

    SignSuccessLinkClickListener(SignSuccessDialog signSuccessDialog) {
        this.dialog = signSuccessDialog;
    }

    @Override
    public final void onClick(View view) {
        if (!(this.dialog.signResult == null || TextUtils.isEmpty(this.dialog.signResult.url))) {
            ActivityLauncher.openUrl(this.dialog.getContext(), this.dialog.signResult.url);
        }
        // The dialog closes even when there is no url to open.
        this.dialog.dismiss();
    }
}
