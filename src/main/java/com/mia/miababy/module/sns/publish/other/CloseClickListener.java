/*
 * Click handler that finishes the activity held by the legacy-camera controller whenever its view
 * is tapped.
 */
package com.mia.miababy.module.sns.publish.other;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final CameraViewControler controller;

    CloseClickListener(CameraViewControler controler) {
        controller = controler;
    }

    @Override
    public final void onClick(View v) {
        controller.activity.finish();
    }
}
