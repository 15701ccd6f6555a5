package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.utils.ActivityLauncher;

/**
 * Tells the launcher that payment was left, then closes the activity.
 */
final class ExitPayRunnable implements Runnable {

    final MYPayActivity activity;

    ExitPayRunnable(MYPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String actCuteId = this.activity.actCuteId;
        ActivityLauncher.onPayExit();
        this.activity.finish();
    }
}
