package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

/**
 * Re-enables the header's right button however the dialog is dismissed.
 */
final class TopicDismissEnableListener implements DialogInterface.OnDismissListener {

    final PublishTopicActivity activity;

    TopicDismissEnableListener(PublishTopicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.mHeader.getRightButton().setEnabled(true);
    }
}
