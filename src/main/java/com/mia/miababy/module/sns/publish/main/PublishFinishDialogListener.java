/*
 * Dialog button handler that closes the dialog and then finishes the publish activity, whichever
 * button it is attached to.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

final class PublishFinishDialogListener implements DialogInterface.OnClickListener {

    final PublishActivity activity;

    PublishFinishDialogListener(PublishActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
