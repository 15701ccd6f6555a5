/*
 * Click handler that disables the tapped view, asks the Camera2 controller to capture a still
 * picture, then re-enables the view.
 */
package com.mia.miababy.module.sns.publish.other;

import android.view.View;

final class DebouncedClickListener implements View.OnClickListener {

    final Camera2ViewControler controller;

    DebouncedClickListener(Camera2ViewControler controler) {
        controller = controler;
    }

    @Override
    public final void onClick(View v) {
        v.setEnabled(false);
        Camera2ViewControler.captureStillPicture(controller);
        v.setEnabled(true);
    }
}
