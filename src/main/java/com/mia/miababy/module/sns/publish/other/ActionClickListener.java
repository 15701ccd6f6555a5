/*
 * Click handler that asks the Camera2 controller it holds to switch to the other camera on each
 * tap.
 */
package com.mia.miababy.module.sns.publish.other;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

    final Camera2ViewControler controller;

    ActionClickListener(Camera2ViewControler controler) {
        controller = controler;
    }

    @Override
    public final void onClick(View v) {
        Camera2ViewControler.switchCamera(controller);
    }
}
