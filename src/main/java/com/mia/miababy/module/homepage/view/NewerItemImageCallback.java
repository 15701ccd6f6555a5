/*
 * Image-load callback for HomeNewerItemView: failures are ignored, and a loaded bitmap is shown in
 * the view's mImageView.
 */
package com.mia.miababy.module.homepage.view;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class NewerItemImageCallback implements ImageHelper.Callback {
    final HomeNewerItemView newerItemView;

    NewerItemImageCallback(HomeNewerItemView homeNewerItemView) {
        this.newerItemView = homeNewerItemView;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // Marking the bitmap as 320 dpi makes the ImageView scale it as xhdpi artwork. For
        // example, a 640 px wide bitmap shows as 320 dp wide.
        bitmap.setDensity(320);
        this.newerItemView.mImageView.setImageBitmap(bitmap);
    }
}
