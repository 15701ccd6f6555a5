/*
 * Dialog button handler for the skin diary home screen that only dismisses the dialog; the held
 * activity reference is never read.
 */
package com.mia.miababy.module.sns.skindiary;

import android.content.DialogInterface;

final class HomeDialogClickListener implements DialogInterface.OnClickListener {
    final SkinDiaryHomeActivity activity;

    HomeDialogClickListener(SkinDiaryHomeActivity skinDiaryHomeActivity) {
        this.activity = skinDiaryHomeActivity;
    }

    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
    }
}
