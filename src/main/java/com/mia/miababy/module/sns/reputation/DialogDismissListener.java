/*
 * Runs however the attached dialog is closed, whether by a button or in code, and re-enables the
 * activity's publish button.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final NewPublishReputationActivity activity;

    DialogDismissListener(NewPublishReputationActivity newPublishReputationActivity) {
        this.activity = newPublishReputationActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.publishButton.setEnabled(true);
    }
}
