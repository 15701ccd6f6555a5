/*
 * Button handler that only dismisses its dialog; SaveBabyInfoCallback uses it for the growth
 * record age tip.
 */
package com.mia.miababy.module.account.baby;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final AddBabyInfoActivity activity;

    DismissDialogListener(AddBabyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
