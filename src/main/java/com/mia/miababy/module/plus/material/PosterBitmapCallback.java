/*
 * Puts a loaded bitmap into the poster view's first image, centre-cropped to fill it; a failed
 * load leaves the image as it was.
 */
package com.mia.miababy.module.plus.material;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;

final class PosterBitmapCallback implements ImageHelper.Callback {
    final PlusMaterialSharePosterView view;

    PosterBitmapCallback(PlusMaterialSharePosterView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        this.view.firstImage.setImageBitmap(bitmap);
        this.view.firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public final void onFailure() {
    }
}
