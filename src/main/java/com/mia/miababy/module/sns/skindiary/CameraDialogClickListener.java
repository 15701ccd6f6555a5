/*
 * Dismisses the camera activity's dialog when the clicked view fires, and does nothing if that
 * dialog field is null.
 */
package com.mia.miababy.module.sns.skindiary;

import android.view.View;

final class CameraDialogClickListener implements View.OnClickListener {
    final SkinCarmeraActivity activity;

    CameraDialogClickListener(SkinCarmeraActivity skinCarmeraActivity) {
        this.activity = skinCarmeraActivity;
    }

    public void onClick(View v){
        if (this.activity.dialog != null) {
            this.activity.dialog.dismiss();
        }
    }
}
