/*
 * Focus-button click handler for the legacy-camera controller. Without storage permission it only
 * requests that permission from the activity it holds. Otherwise it makes the focus button
 * unclickable and starts autofocus.
 */
package com.mia.miababy.module.sns.publish.other;

import android.util.Log;
import android.view.View;

import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.PermissionUtils;

final class AutoFocusClickListener implements View.OnClickListener {

    final BaseActivity activity;

    final CameraViewControler controller;

    AutoFocusClickListener(CameraViewControler controler, BaseActivity activityInstance) {
        this.controller = controler;
        this.activity = activityInstance;
    }

    @Override
    public final void onClick(View v) {
        if (!PermissionUtils.hasStoragePermission()) {
            PermissionUtils.requestStoragePermission(activity);
            return;
        }

        // Clickability is turned off before autofocus starts, so repeat taps are ignored until
        // something makes the button clickable again.
        controller.focusButton.setClickable(false);
        Log.v("autoFocus", "false");
        CameraViewControler.startAutoFocus(controller);
    }
}
