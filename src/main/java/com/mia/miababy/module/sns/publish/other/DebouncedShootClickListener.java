/*
 * Click handler that disables the tapped view, asks the legacy-camera controller to take a
 * picture, then re-enables the view.
 */
package com.mia.miababy.module.sns.publish.other;

import android.view.View;

final class DebouncedShootClickListener implements View.OnClickListener {

    final CameraViewControler controller;

    DebouncedShootClickListener(CameraViewControler controler) {
        controller = controler;
    }

    @Override
    public final void onClick(View v) {
        v.setEnabled(false);
        CameraViewControler.takePicture(controller);
        v.setEnabled(true);
    }
}
