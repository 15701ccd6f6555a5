/*
 * Dialog button handler that only closes the dialog it belongs to. The stored activity reference
 * is not read here.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final PublishReputationActivity activity;

    DialogDismissClickListener(PublishReputationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
