/*
 * Shows a single-button dialog with the camera permission message from resources; its button is
 * handled by CameraPermissionSettingsClickListener, which opens the app's system settings page.
 */
package com.mia.miababy.module.live;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class CameraPermissionRunnable implements Runnable {

    final LiveActivity activity;

    CameraPermissionRunnable(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MYAlertDialog deleteDialog = new MYAlertDialog(this.activity, this.activity.getString(R.string.live_camera_permission_content));
        deleteDialog.setSingleButton("去设置", new CameraPermissionSettingsClickListener(this));
        deleteDialog.show();
    }

}
