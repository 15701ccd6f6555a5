/*
 * Confirm handler for the relogin dialog that finishes the calling activity without touching the
 * dialog.
 */
package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.DialogInterface;

final class ReloginCancelListener implements DialogInterface.OnClickListener {

    final Activity activity;

    ReloginCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
