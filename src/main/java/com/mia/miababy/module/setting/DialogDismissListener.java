/*
 * Button handler for a dialog that only dismisses the dialog it belongs to; the activity reference
 * it holds is not read here.
 */
package com.mia.miababy.module.setting;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

    final AccountAndSecurityActivity activity;

    DialogDismissListener(AccountAndSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
