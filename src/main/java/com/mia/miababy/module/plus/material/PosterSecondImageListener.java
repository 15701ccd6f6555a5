/*
 * Handles the load for the poster's second material image. On success it shows the bitmap in
 * secondImage with CENTER_CROP. On failure it leaves the cell untouched.
 */
package com.mia.miababy.module.plus.material;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;

final class PosterSecondImageListener implements ImageHelper.Callback {

    final PlusMaterialSharePosterView posterView;

    PosterSecondImageListener(PlusMaterialSharePosterView posterView) {
        this.posterView = posterView;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        posterView.secondImage.setImageBitmap(bitmap);
        // CENTER_CROP fills the fixed square cell that bindData sized, cropping any overflow
        // instead of leaving empty bars.
        posterView.secondImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public final void onFailure() {

    }
}
