/*
 * Retry button handler on the camera screen that uploads the image again through uploadImage. It
 * uses the path captured when the listener was created.
 */
package com.mia.miababy.module.sns.skindiary;

import android.view.View;

final class RetryUploadClickListener implements View.OnClickListener {
    final SkinCarmeraActivity activity;
    final String path;

    RetryUploadClickListener(SkinCarmeraActivity skinCarmeraActivity, String path) {
        this.activity = skinCarmeraActivity;
        this.path = path;
    }

    public void onClick(View v){
        SkinCarmeraActivity.uploadImage(this.activity, this.path);
    }
}
