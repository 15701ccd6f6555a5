/*
 * Dialog button handler that finishes the live activity for any button, because it never reads
 * which.
 */
package com.mia.miababy.module.live;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {

    final LiveActivity activity;

    FinishOnClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }

}
