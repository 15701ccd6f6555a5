/*
 * Runs one order-status poll for the activity and listener held by the create-order callback; it
 * is posted to the UI thread by PollingTimerTask.
 */
package com.mia.miababy.module.shopping.checkout;

final class PollingRunnable implements Runnable {
    final PollingTimerTask timerTask;

    PollingRunnable(PollingTimerTask pollingTimerTask) {
        this.timerTask = pollingTimerTask;
    }

    @Override
    public final void run() {
        CheckOutActivity.pollOrderStatus(this.timerTask.createCallback.activity, this.timerTask.createCallback.callback);
    }
}
