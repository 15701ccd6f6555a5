/*
 * Single button of the missing-height alert shown on submit. It only dismisses the dialog so the
 * user can enter a height.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.DialogInterface;

final class HeightTipDismissListener implements DialogInterface.OnClickListener {
    final YuerGrowthAddRecordInfoActivity activity;

    HeightTipDismissListener(YuerGrowthAddRecordInfoActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface alertDialog, int which) {
        alertDialog.dismiss();
    }
}
