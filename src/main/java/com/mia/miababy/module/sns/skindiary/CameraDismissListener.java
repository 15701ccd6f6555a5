/*
 * When the camera activity's dialog is dismissed, deletes the captured image file at the
 * activity's image path if it exists. It then restarts the camera preview, using the older camera
 * controller below Lollipop or on OnePlus devices, and the camera2 controller otherwise.
 */
package com.mia.miababy.module.sns.skindiary;

import android.content.DialogInterface;
import android.os.Build;

import com.mia.miababy.utils.qrcode.OnePlusDetector;

import java.io.File;

final class CameraDismissListener implements DialogInterface.OnDismissListener {
    final SkinCarmeraActivity activity;

    CameraDismissListener(SkinCarmeraActivity skinCarmeraActivity) {
        this.activity = skinCarmeraActivity;
    }

    public void onDismiss(DialogInterface dialog){
        File file = new File(this.activity.imagePath);
        if (file.exists()) {
            file.delete();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || OnePlusDetector.isOnePlus()) {
            this.activity.cameraViewControler.startPreview();
        } else {
            this.activity.camera2ViewControler.startPreview();
        }
    }
}
