/*
 * Dialog button handler that finishes the given activity and leaves the dialog alone;
 * showNoticeDialog uses it for its confirm button.
 */
package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishActivityListener implements DialogInterface.OnClickListener {

    final Activity activity;

    public FinishActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
