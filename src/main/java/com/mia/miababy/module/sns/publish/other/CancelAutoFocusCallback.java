/*
 * Autofocus callback that cancels autofocus on the controller's camera after a successful focus,
 * and does nothing when focusing fails.
 */
package com.mia.miababy.module.sns.publish.other;

import android.hardware.Camera;

final class CancelAutoFocusCallback implements Camera.AutoFocusCallback {

    final CameraViewControler controller;

    CancelAutoFocusCallback(CameraViewControler controler) {
        controller = controler;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            controller.camera.cancelAutoFocus();
        }
    }
}
