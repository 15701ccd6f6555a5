/*
 * Negative-button handler for the cancel-order dialog: it only closes the dialog and sends no
 * request.
 */
package com.mia.miababy.module.virtualservice.order;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    final ServiceOrderListInfoFragment fragment;
    DismissClickListener(ServiceOrderListInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
