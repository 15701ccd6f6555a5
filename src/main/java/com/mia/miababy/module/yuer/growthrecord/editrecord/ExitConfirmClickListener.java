/*
 * Positive button of the exit-confirmation dialog. It dismisses the dialog and then finishes the
 * record activity without saving the entered values.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.DialogInterface;

final class ExitConfirmClickListener implements DialogInterface.OnClickListener {
    final YuerGrowthAddRecordInfoActivity activity;

    ExitConfirmClickListener(YuerGrowthAddRecordInfoActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        activity.finish();
    }
}
