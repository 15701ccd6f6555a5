/*
 * Autofocus callback used by the setup runnable that cancels autofocus on the controller's camera,
 * reached through that runnable, once focus succeeds.
 */
package com.mia.miababy.module.sns.publish.other;

import android.hardware.Camera;

final class FocusFallbackCallback implements Camera.AutoFocusCallback {

    final CameraSetupRunnable owner;

    FocusFallbackCallback(CameraSetupRunnable ownerInstance) {
        owner = ownerInstance;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            owner.controller.camera.cancelAutoFocus();
        }
    }
}
