/*
 * Single button of the missing-photo alert shown on submit. It only dismisses the dialog so the
 * user can add a photo.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.DialogInterface;

final class PhotoTipDismissListener implements DialogInterface.OnClickListener {
    final YuerGrowthAddRecordInfoActivity activity;

    PhotoTipDismissListener(YuerGrowthAddRecordInfoActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface alertDialog, int which) {
        alertDialog.dismiss();
    }
}
