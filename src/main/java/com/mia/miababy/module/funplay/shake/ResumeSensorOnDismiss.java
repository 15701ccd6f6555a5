/*
 * Re-enables shake detection when a result dialog is dismissed, whether by a button or by a touch
 * outside, so the next shake is accepted.
 */
package com.mia.miababy.module.funplay.shake;

import android.content.DialogInterface;

final class ResumeSensorOnDismiss implements DialogInterface.OnDismissListener {
    final ShakeActivity activity;

    ResumeSensorOnDismiss(ShakeActivity activity) {
        this.activity = activity;
     }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.shakeDetector.setEnabled(true);
    }
}
