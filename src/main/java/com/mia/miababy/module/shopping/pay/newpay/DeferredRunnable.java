package com.mia.miababy.module.shopping.pay.newpay;

/**
 * Loads the order's pay price and pay methods when posted: NewPayActivity posts it half a second after
 * asking UnionPay for the SE type, which the price request sends.
 */
final class DeferredRunnable implements Runnable {

    final NewPayActivity activity;

    DeferredRunnable(NewPayActivity newPayActivity) {
        super();
        this.activity = newPayActivity;
    }

    @Override
    public final void run() {
        NewPayActivity.loadPayPrice(activity);
    }
}
