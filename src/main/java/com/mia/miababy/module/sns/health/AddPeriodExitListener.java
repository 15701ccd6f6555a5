/*
 * Dialog button handler that dismisses the dialog and then finishes the add-period activity.
 */
package com.mia.miababy.module.sns.health;

import android.content.DialogInterface;

final class AddPeriodExitListener implements DialogInterface.OnClickListener {
    final AddPeriodInfoActivity activity;

    AddPeriodExitListener(AddPeriodInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
