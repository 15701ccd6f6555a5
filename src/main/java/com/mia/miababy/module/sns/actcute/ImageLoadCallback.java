/*
 * Handles the result for one image slot of an ActcuteShareImageView. On success it shows the
 * bitmap in the target ImageView and records the load. Either outcome counts the shared latch down
 * exactly once, so ImageLoadThread can stop waiting.
 */
package com.mia.miababy.module.sns.actcute;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;

final class ImageLoadCallback implements ImageHelper.Callback{
    final ActcuteShareImageView view;
    final ImageView imageView;

    ImageLoadCallback(ActcuteShareImageView view, ImageView imageView) {
        this.view = view;
        this.imageView = imageView;
    }


    @Override
    public final void onSuccess(Bitmap bitmap) {
        // Tags the bitmap as xhdpi so it is scaled from that density when drawn.
        bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
        imageView.setImageBitmap(bitmap);

        view.onImageLoaded();
        view.imageLatch.countDown();
    }

    @Override
    public final void onFailure() {
        view.imageLatch.countDown();
    }
}
