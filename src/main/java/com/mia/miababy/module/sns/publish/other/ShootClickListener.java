/*
 * Click handler that asks the legacy-camera controller to switch cameras on each tap of its view.
 */
package com.mia.miababy.module.sns.publish.other;

import android.view.View;

final class ShootClickListener implements View.OnClickListener {

    final CameraViewControler controller;

    ShootClickListener(CameraViewControler controler) {
        controller = controler;
    }

    @Override
    public final void onClick(View v) {
        CameraViewControler.switchCamera(controller);
    }
}
