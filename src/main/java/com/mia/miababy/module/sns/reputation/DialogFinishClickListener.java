/*
 * Dialog button handler that closes its dialog and then finishes the owning activity, which leaves
 * the screen.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

final class DialogFinishClickListener implements DialogInterface.OnClickListener {
    final PublishReputationActivity activity;

    DialogFinishClickListener(PublishReputationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
