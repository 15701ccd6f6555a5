package com.mia.miababy.module.shopping.pay.newpay;

/**
 * Refreshes the payment result when posted, which lets the refresh be deferred.
 */
final class DeferredRunnable implements Runnable {

    final NewPayActivity activity;

    DeferredRunnable(NewPayActivity newPayActivity) {
        super();
        this.activity = newPayActivity;
    }

    @Override
    public final void run() {
        activity.refreshPayResult();
    }
}
