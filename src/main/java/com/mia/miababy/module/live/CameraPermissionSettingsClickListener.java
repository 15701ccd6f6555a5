/*
 * Handles the camera permission dialog's button by opening the app settings page for the live
 * activity held by the owning runnable, passing 0 as the second argument.
 */
package com.mia.miababy.module.live;

import android.content.DialogInterface;

import com.mia.miababy.utils.PermissionUtils;

final class CameraPermissionSettingsClickListener implements DialogInterface.OnClickListener {

    final CameraPermissionRunnable owner;

    CameraPermissionSettingsClickListener(CameraPermissionRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionUtils.openAppSettings(this.owner.activity, 0);
    }

}
