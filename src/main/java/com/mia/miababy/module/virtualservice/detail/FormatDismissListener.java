/*
 * Listener for the single confirm button of the alert that FormatInfoCallback.onAlert shows;
 * tapping it only dismisses that alert.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.content.DialogInterface;

final class FormatDismissListener implements DialogInterface.OnClickListener {
    final FormatInfoCallback callback;

    FormatDismissListener(FormatInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
