/*
 * Timer tick that lowers the activity's countdownSeconds on the timer thread. It then posts a
 * CountdownUpdater so the button is redrawn on the UI thread.
 */
package com.mia.miababy.module.plus.withdrawcash;

import java.util.TimerTask;

// Timer countdown task for verification code button
final class CountdownTask extends TimerTask {
    final BindBankCardActivity activity;

    CountdownTask(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.countdownSeconds--;
        activity.runOnUiThread(new CountdownUpdater(this));
    }
}
