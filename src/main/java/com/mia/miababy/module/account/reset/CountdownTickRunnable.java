/*
 * Runs one countdown tick on the UI thread. It lowers the activity's seconds and shows the new
 * value. Once the count goes below zero, it stops the timer, hides the countdown layout and
 * re-enables the resend text in the app colour.
 */
package com.mia.miababy.module.account.reset;

import android.view.View;

import com.mia.miababy.R;

final class CountdownTickRunnable implements Runnable {
    final CountdownTask task;

    CountdownTickRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.activity.countdownSeconds--;
        this.task.activity.countdownText.setText("" + this.task.activity.countdownSeconds);
        // The countdown ends only below zero. Starting from 60, the 61st tick gives -1 and stops
        // the timer.
        if (this.task.activity.countdownSeconds < 0) {
            this.task.activity.countdownTimer.cancel();
            this.task.activity.timeCountdownLayout.setVisibility(View.GONE);
            this.task.activity.newVerifyText.setTextColor(this.task.activity.getResources().getColor(R.color.app_color));
            this.task.activity.newVerifyText.setEnabled(true);
        }
    }
}
