/*
 * Button listener for the buy-now alert dialog. A click only dismisses the dialog that the button
 * belongs to.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.content.DialogInterface;

final class AlertDismissListener implements android.content.DialogInterface.OnClickListener {
    final BuyNowCallback buyNowCallback;

    AlertDismissListener(BuyNowCallback buyNowCallback) {
        this.buyNowCallback = buyNowCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
