/*
 * Dialog button handler whose only effect is closing its dialog; used for the cancel-failure
 * alert.
 */
package com.mia.miababy.module.order.list;

import android.content.DialogInterface;

final class AlertDismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
