/*
 * Runnable that re-enables the switch button of the Camera2 controller it holds whenever it runs.
 */
package com.mia.miababy.module.sns.publish.other;

final class EnableViewRunnable implements Runnable {

    final Camera2ViewControler controller;

    EnableViewRunnable(Camera2ViewControler controler) {
        controller = controler;
    }

    @Override
    public final void run() {
        controller.switchButton.setEnabled(true);
    }
}
