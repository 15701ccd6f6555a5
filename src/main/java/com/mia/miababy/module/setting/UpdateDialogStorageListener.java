/*
 * Gates the update button on storage permission, because the APK is written to the public
 * Downloads directory. Without permission it requests it when the context is an Activity, or shows
 * a toast otherwise. It then returns without downloading, so the user must tap again after
 * granting permission.
 */
package com.mia.miababy.module.setting;

import android.app.Activity;
import android.view.View;

import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.PermissionUtils;

final class UpdateDialogStorageListener implements View.OnClickListener{

    final UpdateVersionDialog dialog;

    UpdateDialogStorageListener(final UpdateVersionDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (!PermissionUtils.hasStoragePermission()) {

            if (this.dialog.context instanceof Activity) {
                PermissionUtils.requestStoragePermission((Activity) dialog.context);
            } else {
                AppUtils.showToast("请打开手机存储权限");
            }

            return;
        }

        this.dialog.listener.onUpdate();
    }

}
