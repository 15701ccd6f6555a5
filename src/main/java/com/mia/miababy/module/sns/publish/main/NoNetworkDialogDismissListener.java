package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

/**
 * Re-enables the header's right button however the dialog is dismissed.
 */
final class NoNetworkDialogDismissListener implements DialogInterface.OnDismissListener {

    final PublishTopicActivity activity;

    NoNetworkDialogDismissListener(PublishTopicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.mHeader.getRightButton().setEnabled(true);
    }
}
