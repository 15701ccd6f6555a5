/*
 * Shows the loading state, then tries to start the stream controller's stream; only if that
 * succeeds does it request the live start and set startLive to true.
 */
package com.mia.miababy.module.live;

final class CheckStateRunnable implements Runnable {

    final LiveActivity activity;

    CheckStateRunnable(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LiveActivity.showLoading(this.activity);
        boolean ret = this.activity.streamController.startStreaming();
        if (ret) {
            LiveActivity.requestStartLive(this.activity);
            this.activity.startLive = ret;
        }
    }

}
