package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

/**
 * Re-enables the publish button, for example after a dialog that was shown instead of publishing.
 */
final class NetworkRetryListener implements DialogInterface.OnClickListener {

    final PublishActivity activity;

    NetworkRetryListener(PublishActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.publishButton.setEnabled(true);
    }
}
