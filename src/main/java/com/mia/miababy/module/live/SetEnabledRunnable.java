/*
 * Runnable that enables or disables the live start button when it runs, using the flag fixed at
 * construction.
 */
package com.mia.miababy.module.live;

final class SetEnabledRunnable implements Runnable {

    final LiveActivity activity;
    final boolean enabled;

    SetEnabledRunnable(LiveActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        this.activity.startLiveButton.setEnabled(this.enabled);
    }

}
