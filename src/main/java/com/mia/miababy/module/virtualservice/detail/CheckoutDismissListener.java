/*
 * Listener for the single confirm button of the alert that CheckoutCallback.onAlert shows; tapping
 * it only dismisses that alert.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.content.DialogInterface;

final class CheckoutDismissListener implements DialogInterface.OnClickListener {
    final CheckoutCallback callback;

    CheckoutDismissListener(CheckoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
