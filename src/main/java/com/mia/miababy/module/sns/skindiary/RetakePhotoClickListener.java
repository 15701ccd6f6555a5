package com.mia.miababy.module.sns.skindiary;

import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.PermissionUtils;

/**
 * With camera permission the camera opens and this screen finishes; without it, a rationale is
 * shown using request code 1.
 */
final class RetakePhotoClickListener implements DialogInterface.OnClickListener {
    final SkinDiaryHomeActivity activity;

    RetakePhotoClickListener(SkinDiaryHomeActivity skinDiaryHomeActivity) {
        this.activity = skinDiaryHomeActivity;
    }

    public void onClick(DialogInterface dialog, int which){
        if (PermissionUtils.hasCameraPermission()) {
            dialog.dismiss();
            ActivityLauncher.openSkinCamera(this.activity);
            this.activity.finish();
            return;
        }
        PermissionUtils.showPermissionRationaleDialog(this.activity, "android.permission.CAMERA", 1);
    }
}
