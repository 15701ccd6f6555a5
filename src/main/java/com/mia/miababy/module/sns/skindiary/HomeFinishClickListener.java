package com.mia.miababy.module.sns.skindiary;

import android.content.DialogInterface;

/**
 * Closes the dialog and finishes the activity.
 */
final class HomeFinishClickListener implements DialogInterface.OnClickListener {
    final SkinDiaryHomeActivity activity;

    HomeFinishClickListener(SkinDiaryHomeActivity skinDiaryHomeActivity) {
        this.activity = skinDiaryHomeActivity;
    }

    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
        this.activity.finish();
    }
}
