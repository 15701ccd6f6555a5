/*
 * A Handler with no custom message handling, created in the activity's field initializer and bound
 * to the looper of the thread that builds the activity. It exists only as the target for posted
 * refresh runnables.
 */
package com.mia.miababy.module.trial.apply;

import android.os.Handler;
import android.os.Message;

final class ApplyHandler extends Handler {

    final TrialApplyForProbationActivity activity;

    ApplyHandler(TrialApplyForProbationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
