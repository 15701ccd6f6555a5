package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

/**
 * Closes the dialog and re-enables the header's right button.
 */
final class NoNetworkConfirmListener implements DialogInterface.OnClickListener {

    final PublishTopicActivity activity;

    NoNetworkConfirmListener(PublishTopicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.mHeader.getRightButton().setEnabled(true);
    }
}
