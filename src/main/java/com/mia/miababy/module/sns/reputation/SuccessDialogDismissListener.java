package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

/**
 * On dismissal, sends message 0 to the activity's handler, the same message the publish callbacks
 * send after a delay.
 */
final class SuccessDialogDismissListener implements DialogInterface.OnDismissListener {
    final PublishReputationActivity activity;

    SuccessDialogDismissListener(PublishReputationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.handler.sendEmptyMessage(0);
    }
}
