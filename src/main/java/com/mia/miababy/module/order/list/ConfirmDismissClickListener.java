/*
 * Dialog button handler that tells the order list the confirm dialog was dismissed, then closes
 * it; OrderAddressCallback uses it for its alert dialog.
 */
package com.mia.miababy.module.order.list;

import android.content.DialogInterface;

final class ConfirmDismissClickListener implements DialogInterface.OnClickListener {

    final OrderInfosHolder.OrderInfosCallback listener;

    ConfirmDismissClickListener(OrderInfosHolder.OrderInfosCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        listener.onConfirmDismissed();
        dialog.dismiss();
    }
}
