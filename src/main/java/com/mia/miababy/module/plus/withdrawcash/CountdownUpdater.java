/*
 * Runs on the UI thread after each tick. It shows the remaining seconds on the code button and
 * ends the countdown once the count goes below zero.
 */
package com.mia.miababy.module.plus.withdrawcash;

import com.mia.miababy.R;

// Updates the countdown text on the UI thread
final class CountdownUpdater implements Runnable {
    final CountdownTask task;

    CountdownUpdater(CountdownTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.mVerificationCodeButtonView.setText(
            task.activity.getString(R.string.chong_request_verify, task.activity.countdownSeconds));
        // Starting from 0, the next tick gives -1. The timer is then cancelled, the default label
        // replaces the number, and the button is enabled again.
        if (task.activity.countdownSeconds < 0) {
            task.activity.countdownTimer.cancel();
            task.activity.mVerificationCodeButtonView.setText(R.string.request_verify);
            task.activity.mVerificationCodeButtonView.setEnabled(true);
            BindBankCardActivity.stopCounting(task.activity);
        }
    }
}
