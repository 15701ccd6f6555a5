/*
 * Dialog button handler whose click only dismisses the dialog it came from; the stored activity is
 * not touched by onClick.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final YuerGrowthAddRecordInfoActivity activity;

    DismissDialogListener(YuerGrowthAddRecordInfoActivity yuerGrowthAddRecordInfoActivity) {
        this.activity = yuerGrowthAddRecordInfoActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
