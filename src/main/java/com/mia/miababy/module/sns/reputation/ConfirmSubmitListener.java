/*
 * Confirm-button handler that calls the activity's submit() first and then dismisses the dialog.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

final class ConfirmSubmitListener implements DialogInterface.OnClickListener {
    final PublishReputationActivity activity;

    ConfirmSubmitListener(PublishReputationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.submit();
        dialog.dismiss();
    }
}
