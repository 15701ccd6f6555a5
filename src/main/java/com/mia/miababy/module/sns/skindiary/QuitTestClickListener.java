package com.mia.miababy.module.sns.skindiary;

import android.content.DialogInterface;

/**
 * Closes the dialog and finishes the activity.
 */
final class QuitTestClickListener implements DialogInterface.OnClickListener {
    final SkinDiaryHomeActivity activity;

    QuitTestClickListener(SkinDiaryHomeActivity skinDiaryHomeActivity) {
        this.activity = skinDiaryHomeActivity;
    }

    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
        this.activity.finish();
    }
}
