/*
 * Handles the avatar load for the share poster. On success it sets the result of
 * BitmapFileSaver.roundBitmap on userHeadImage with FIT_CENTER. On failure it does nothing, so the
 * avatar view keeps whatever it already showed.
 */
package com.mia.miababy.module.plus.material;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.module.parenting.story.play.util.BitmapFileSaver;

final class PosterHeadImageListener implements ImageHelper.Callback {

    final PlusMaterialSharePosterView posterView;

    PosterHeadImageListener(PlusMaterialSharePosterView posterView) {
        this.posterView = posterView;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        posterView.userHeadImage.setImageBitmap(BitmapFileSaver.roundBitmap(bitmap));
        posterView.userHeadImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public final void onFailure() {

    }
}
