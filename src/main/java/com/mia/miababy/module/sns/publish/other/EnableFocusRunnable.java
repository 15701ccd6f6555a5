/*
 * Runnable that re-enables the focus button of the legacy-camera controller it holds whenever it
 * runs.
 */
package com.mia.miababy.module.sns.publish.other;

final class EnableFocusRunnable implements Runnable {

    final CameraViewControler controller;

    EnableFocusRunnable(CameraViewControler controler) {
        controller = controler;
    }

    @Override
    public final void run() {
        controller.focusButton.setEnabled(true);
    }
}
