/*
 * Handles the result of one poster image load and reports it back to RedBagSharePoster under its
 * URL. When loaded is true, the view gets BitmapFileSaver's rounded version and the delivered
 * bitmap is recycled. Otherwise the bitmap is marked DENSITY_XHIGH and shown as it is.
 */
package com.mia.miababy.module.order.selectorder;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.module.parenting.story.play.util.BitmapFileSaver;

final class PosterImageCallback implements ImageHelper.Callback {
    final RedBagSharePoster poster;
    final boolean loaded;
    final ImageView imageView;
    final String imageUrl;

    PosterImageCallback(RedBagSharePoster poster,
                        boolean loaded, ImageView imageView, String imageUrl) {
        this.poster = poster;
        this.loaded = loaded;
        this.imageView = imageView;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        if (loaded) {
            imageView.setImageBitmap(BitmapFileSaver.toRoundedBitmap(bitmap));
            bitmap.recycle();
        } else {
            bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
            imageView.setImageBitmap(bitmap);
        }
        // Success is reported only after the image is set, so when the pending set empties, every
        // view already holds its bitmap.
        poster.onImageLoaded(imageUrl, true);
    }

    @Override
    public final void onFailure() {
        poster.onImageLoaded(imageUrl, false);
    }
}
