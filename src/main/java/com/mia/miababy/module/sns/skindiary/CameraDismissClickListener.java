/*
 * On a view click, closes the camera activity's current dialog; a null dialog field makes the
 * click a no-op.
 */
package com.mia.miababy.module.sns.skindiary;

import android.view.View;

final class CameraDismissClickListener implements View.OnClickListener {
    final SkinCarmeraActivity activity;

    CameraDismissClickListener(SkinCarmeraActivity skinCarmeraActivity) {
        this.activity = skinCarmeraActivity;
    }

    public void onClick(View v){
        if (this.activity.dialog != null) {
            this.activity.dialog.dismiss();
        }
    }
}
