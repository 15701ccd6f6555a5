/*
 * On any button press of the dialog it is attached to, calls the details activity's static
 * requestDeleteSubject and then dismisses the dialog.
 */
package com.mia.miababy.module.sns.detail;

import android.content.DialogInterface;

final class CardDetailsDialogListener implements DialogInterface.OnClickListener {
    final CardDetailsActivity activity;

    CardDetailsDialogListener(CardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CardDetailsActivity.requestDeleteSubject(activity);
        dialog.dismiss();
    }
}
