/*
 * Dialog button handler that closes the dialog and re-enables the activity's publish button, so
 * the user can press publish again.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final NewPublishReputationActivity activity;

    ConfirmDialogClickListener(NewPublishReputationActivity newPublishReputationActivity) {
        this.activity = newPublishReputationActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.publishButton.setEnabled(true);
    }
}
