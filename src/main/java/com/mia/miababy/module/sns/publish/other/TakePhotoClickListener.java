/*
 * Shutter-button handler for the Camera2 controller. Without storage permission it requests it
 * from the controller's activity and stops. Otherwise it makes the button unclickable and asks the
 * controller to take a picture.
 */
package com.mia.miababy.module.sns.publish.other;

import android.view.View;

import com.mia.miababy.utils.PermissionUtils;

final class TakePhotoClickListener implements View.OnClickListener {

    final Camera2ViewControler controller;

    TakePhotoClickListener(Camera2ViewControler controler) {
        controller = controler;
    }

    @Override
    public final void onClick(View v) {
        if(!PermissionUtils.hasStoragePermission()){
            PermissionUtils.requestStoragePermission(controller.activity);
            return;
        }
        controller.takePhotoButton.setClickable(false);

        Camera2ViewControler.takePicture(controller);
    }
}
