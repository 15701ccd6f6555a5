package com.mia.miababy.module.errorpage;

import android.os.Message;

import java.util.TimerTask;

/**
 * Timer task that posts an empty message to the activity's handler on each run, so the countdown
 * step runs on the handler's thread instead of the timer thread.
 */
final class CountdownTask extends TimerTask {
    final GlobalMaskActivity activity;
    CountdownTask(GlobalMaskActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message msg = Message.obtain();
        activity.handler.sendMessage(msg);
    }
}
