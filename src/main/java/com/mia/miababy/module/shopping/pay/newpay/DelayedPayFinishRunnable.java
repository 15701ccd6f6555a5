package com.mia.miababy.module.shopping.pay.newpay;

/**
 * Posts the activity's next pay step, so it can run later through a Handler or a View.
 */
final class DelayedPayFinishRunnable implements Runnable {

    final NewPayActivity activity;

    DelayedPayFinishRunnable(NewPayActivity newPayActivity) {
        super();
        this.activity = newPayActivity;
    }

    @Override
    public final void run() {
        activity.onPayFinished();
    }
}
