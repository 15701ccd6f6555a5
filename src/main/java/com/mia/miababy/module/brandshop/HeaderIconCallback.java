/*
 * Handles the poster's avatar image. On success it shows a round copy in mHeaderIcon, counts the
 * image as loaded and releases one latch count. On failure it only releases the count, leaving the
 * share to fail.
 */
package com.mia.miababy.module.brandshop;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.module.parenting.story.play.util.BitmapFileSaver;

final class HeaderIconCallback implements ImageHelper.Callback {

    final ShareImageThread loader;

    HeaderIconCallback(ShareImageThread loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT * 2);
        this.loader.posterView.mHeaderIcon.setImageBitmap(BitmapFileSaver.toRoundBitmap(bitmap));
        // Counted before countDown, so the waiting thread reads an up-to-date loadedCount once the
        // latch opens.
        this.loader.posterView.markImageLoaded();
        this.loader.posterView.latch.countDown();
    }

    @Override
    public final void onFailure() {
        this.loader.posterView.latch.countDown();
    }
}
