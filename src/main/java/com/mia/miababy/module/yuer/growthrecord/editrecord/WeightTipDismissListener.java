/*
 * Single button of the missing-weight alert shown on submit. It only dismisses the dialog so the
 * user can enter a weight.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.DialogInterface;

final class WeightTipDismissListener implements DialogInterface.OnClickListener {
    final YuerGrowthAddRecordInfoActivity activity;

    WeightTipDismissListener(YuerGrowthAddRecordInfoActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface alertDialog, int which) {
        alertDialog.dismiss();
    }
}
