/*
 * Focus-button handler for the legacy-camera controller. Without storage permission it asks the
 * controller's activity for it and stops. Otherwise it makes the focus button unclickable and
 * starts autofocus.
 */
package com.mia.miababy.module.sns.publish.other;

import android.util.Log;
import android.view.View;

import com.mia.miababy.utils.PermissionUtils;

final class FocusClickListener implements View.OnClickListener {

    final CameraViewControler controller;

    FocusClickListener(CameraViewControler controler) {
        controller = controler;
    }

    @Override
    public final void onClick(View v) {
        if (!PermissionUtils.hasStoragePermission()) {
            PermissionUtils.requestStoragePermission(controller.activity);
            return;
        }

        controller.focusButton.setClickable(false);
        Log.v("autoFocus", "false");
        CameraViewControler.startAutoFocus(controller);
    }
}
