package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.utils.ActivityLauncher;

/**
 * Opens the act-cute that was paid for, then closes the payment screen.
 */
final class ExitPayRunnable implements Runnable {

    final MYPayActivity activity;

    ExitPayRunnable(MYPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String actCuteId = this.activity.actCuteId;
        ActivityLauncher.openActCuteDetail(this.activity, actCuteId);
        this.activity.finish();
    }
}
