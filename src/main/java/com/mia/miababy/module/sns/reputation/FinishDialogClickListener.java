/*
 * Dialog button handler that dismisses the dialog first and then finishes the activity, leaving
 * the publish page.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

final class FinishDialogClickListener implements DialogInterface.OnClickListener {
    final NewPublishReputationActivity activity;

    FinishDialogClickListener(NewPublishReputationActivity newPublishReputationActivity) {
        this.activity = newPublishReputationActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
