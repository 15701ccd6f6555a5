/*
 * Re-enables the activity's shake detector when run; ShakeResultCallback posts it with a 500 ms
 * delay after a failed request.
 */
package com.mia.miababy.module.funplay.shake;

final class EnableSensorRunnable implements Runnable {
    final ShakeResultCallback callback;

    EnableSensorRunnable(ShakeResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.shakeDetector.setEnabled(true);
     }
}
