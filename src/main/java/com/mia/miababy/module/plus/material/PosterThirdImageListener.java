/*
 * Handles the load for the poster's third image, which is either a material image or the product's
 * item_img. On success it shows the bitmap in thirdImage with CENTER_CROP. On failure it leaves
 * the cell untouched.
 */
package com.mia.miababy.module.plus.material;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;

final class PosterThirdImageListener implements ImageHelper.Callback {

    final PlusMaterialSharePosterView posterView;

    PosterThirdImageListener(PlusMaterialSharePosterView posterView) {
        this.posterView = posterView;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        posterView.thirdImage.setImageBitmap(bitmap);
        // CENTER_CROP fills the square cell even when the product image has a different aspect
        // ratio.
        posterView.thirdImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public final void onFailure() {

    }
}
