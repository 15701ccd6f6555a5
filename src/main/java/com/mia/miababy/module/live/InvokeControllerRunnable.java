/*
 * Runnable that switches the live stream controller to the other camera when run.
 */
package com.mia.miababy.module.live;

final class InvokeControllerRunnable implements Runnable {

    final LiveActivity activity;

    InvokeControllerRunnable(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.streamController.switchCamera();
    }

}
