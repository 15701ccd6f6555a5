package com.mia.miababy.module.virtualservice.detail;

import android.content.DialogInterface;

/**
 * Re-enables the buy button once the dialog goes away, so another dialog can be opened.
 */
final class FormatDialogDismissListener implements DialogInterface.OnDismissListener {
    final ServiceProductInfoActivity activity;

    FormatDialogDismissListener(ServiceProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.buyButton.setClickable(true);
    }
}
