/*
 * Click handler that closes the crop screen by calling finish on the MYCropActivity passed to its
 * constructor.
 */
package com.mia.miababy.module.sns.publish.media;

import android.view.View;

final class CropCancelListener implements View.OnClickListener {

    final MYCropActivity activity;

    CropCancelListener(MYCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }

}
