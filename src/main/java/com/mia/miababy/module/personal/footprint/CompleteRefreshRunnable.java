/*
 * Ends the pull-to-refresh animation on the activity's list; loadHistory posts it with a 300 ms
 * delay after each load.
 */
package com.mia.miababy.module.personal.footprint;

final class CompleteRefreshRunnable implements Runnable {
    final ProductBrowserHistoryActivity activity;

    CompleteRefreshRunnable(ProductBrowserHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.listView.onRefreshComplete();
    }
}
