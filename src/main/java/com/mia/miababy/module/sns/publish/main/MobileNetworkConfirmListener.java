package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

/**
 * Dismisses the confirmation before starting the publish.
 */
final class MobileNetworkConfirmListener implements DialogInterface.OnClickListener {

    final PublishActivity activity;

    MobileNetworkConfirmListener(PublishActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.doPublish();
    }
}
