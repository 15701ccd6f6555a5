/*
 * Dialog button handler whose only action is to dismiss the dialog that was clicked.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final PublishReputationActivity activity;

    DismissClickListener(PublishReputationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
