/*
 * Dismiss listener that turns the activity's publish button back on whenever its dialog closes,
 * whether by a button, the back key or code.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

final class DialogEnableDismissListener implements DialogInterface.OnDismissListener {
    final PublishReputationActivity activity;

    DialogEnableDismissListener(PublishReputationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.publishButton.setEnabled(true);
    }
}
