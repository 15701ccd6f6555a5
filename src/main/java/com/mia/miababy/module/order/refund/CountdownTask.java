/*
 * Timer task that posts each tick to the header's main-thread handler as a CountdownRunnable, so
 * the view is changed only on that thread.
 */
package com.mia.miababy.module.order.refund;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {


    CountdownTask(ReturnProcessHeaderView returnProcessHeaderView) {
        this.headerView = returnProcessHeaderView;
    }

    final ReturnProcessHeaderView headerView;


    public final void run() {
        headerView.mainHandler.post(new CountdownRunnable(this));
    }
}
