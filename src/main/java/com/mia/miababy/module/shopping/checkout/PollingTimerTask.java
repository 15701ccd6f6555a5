/*
 * A Timer task that, while the activity's orderCreating flag is set, posts a PollingRunnable to
 * the UI thread; once the flag is cleared, its ticks do nothing.
 */
package com.mia.miababy.module.shopping.checkout;

import java.util.TimerTask;

final class PollingTimerTask extends TimerTask {
    final CreateOrderCallback createCallback;

    PollingTimerTask(CreateOrderCallback createOrderCallback) {
        this.createCallback = createOrderCallback;
    }

    @Override
    public final void run() {
        if (this.createCallback.activity.orderCreating) {
            this.createCallback.activity.runOnUiThread(new PollingRunnable(this));
        }
    }
}
