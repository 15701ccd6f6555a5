/*
 * Runnable that re-enables the Camera2 controller's take-photo button, not its switch button,
 * whenever it runs.
 */
package com.mia.miababy.module.sns.publish.other;

final class EnableSwitchRunnable implements Runnable {

    final Camera2ViewControler controller;

    EnableSwitchRunnable(Camera2ViewControler controler) {
        controller = controler;
    }

    @Override
    public final void run() {
        controller.takePhotoButton.setEnabled(true);
    }
}
