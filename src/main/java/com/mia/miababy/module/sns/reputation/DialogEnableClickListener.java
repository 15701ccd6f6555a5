/*
 * Dialog button handler that closes its dialog and then turns the activity's publish button back
 * on. The button field must already be set by the time the user clicks.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

final class DialogEnableClickListener implements DialogInterface.OnClickListener {
    final PublishReputationActivity activity;

    DialogEnableClickListener(PublishReputationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.publishButton.setEnabled(true);
    }
}
