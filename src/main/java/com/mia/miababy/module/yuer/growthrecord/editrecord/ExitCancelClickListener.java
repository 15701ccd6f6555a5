/*
 * Negative button of the exit-confirmation dialog. It only dismisses the dialog, so the record
 * screen and its entered values stay.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.DialogInterface;

final class ExitCancelClickListener implements DialogInterface.OnClickListener {
    final YuerGrowthAddRecordInfoActivity activity;

    ExitCancelClickListener(YuerGrowthAddRecordInfoActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
