package com.mia.miababy.module.shopping.pay;

import android.os.Message;

import java.util.TimerTask;

/**
 * Runs on a Timer thread, so it only posts message 2 and leaves the timeout handling to
 * PayHandler.
 */
final class CountdownTimerTask extends TimerTask {

    final MYPayActivity activity;

    CountdownTimerTask(MYPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message msg = Message.obtain();
        msg.what = 2;
        this.activity.handler.sendMessage(msg);
    }
}
