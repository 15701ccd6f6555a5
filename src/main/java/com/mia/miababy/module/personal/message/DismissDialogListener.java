/*
 * Dialog button handler that only dismisses the dialog it belongs to, whatever button index it
 * receives.
 */
package com.mia.miababy.module.personal.message;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final NewsEnterActivity activity;

    DismissDialogListener(NewsEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
