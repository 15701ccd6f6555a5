/*
 * Runs one countdown step for each message that CountdownTask posts, updating the activity's
 * shared fields and views.
 */
package com.mia.miababy.module.errorpage;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class MaskTimerHandler extends Handler {
    final GlobalMaskActivity activity;
    MaskTimerHandler(GlobalMaskActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Each message takes 0.1 s off. For example, starting from 20 the display reads 19.9, 19.8
        // and so on, reaching zero after roughly 200 messages.
        activity.remainingSeconds -= 0.1;
        if (activity.remainingSeconds <= 0) {
            if (activity.timer != null) {
                activity.timer.cancel();
            }
            // Nulling the timer also keeps onResume from restarting the countdown.
            activity.timer = null;
            activity.countdownLayout.setVisibility(View.GONE);
            activity.leaveButton.setVisibility(View.VISIBLE);
        } else {
            activity.waitingTimeView.setText(String.valueOf(activity.formatter
                    .format(activity.remainingSeconds)));
        }
    }
}
