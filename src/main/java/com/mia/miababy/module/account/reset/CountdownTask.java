/*
 * Timer callback for the countdown; each tick moves to the activity's UI thread and runs one
 * CountdownTickRunnable step.
 */
package com.mia.miababy.module.account.reset;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    final ResetPasswordMobileEmail activity;

    CountdownTask(ResetPasswordMobileEmail activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new CountdownTickRunnable(this));
    }
}
