/*
 * Click handler that rotates the image in the crop layout by passing -90 to its zoom image view's
 * setRotate on each tap.
 */
package com.mia.miababy.module.sns.publish.media;

import android.view.View;

final class CropRotateListener implements View.OnClickListener {

    final MYCropActivity activity;

    CropRotateListener(MYCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.clipLayout.getZoomImageView().setRotate(-90);
    }
}
