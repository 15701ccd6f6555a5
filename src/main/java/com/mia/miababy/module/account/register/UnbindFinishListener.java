/*
 * Confirm handler for the cancel-bind dialog; it finishes the activity and does no unbinding
 * itself.
 */
package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.DialogInterface;

final class UnbindFinishListener implements DialogInterface.OnClickListener {

    final Activity activity;

    UnbindFinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
