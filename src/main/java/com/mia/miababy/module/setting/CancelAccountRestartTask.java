/*
 * Disconnects the RongIm connection; CancelRegistrationCallback posts it to the main looper three
 * seconds after an account is cancelled.
 */
package com.mia.miababy.module.setting;

import com.mia.miababy.module.live.im.RongImManager;

final class CancelAccountRestartTask implements Runnable {

    final CancelAccountVerifyActivity activity;

    CancelAccountRestartTask(final CancelAccountVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RongImManager.disconnect();
    }
}
