/*
 * Load callback for the share poster's first image, which is the cover or the first photo. A
 * successful bitmap is marked 320 dpi, shown center-cropped in imageOne and counted in
 * loadedCount. Every outcome counts the latch down, so SharePosterImageLoader can stop waiting.
 */
package com.mia.miababy.module.sns.detail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;

import java.util.concurrent.CountDownLatch;

final class ShareCoverLoadListener implements ImageHelper.Callback {
    final SharePosterImageLoader loader;
    final CountDownLatch latch;

    ShareCoverLoadListener(SharePosterImageLoader loader, CountDownLatch latch) {
        this.loader = loader;
        this.latch = latch;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        bitmap.setDensity(320);
        this.loader.posterView.imageOne.setImageBitmap(bitmap);
        this.loader.posterView.imageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ++this.loader.posterView.loadedCount;
        this.latch.countDown();
    }

    @Override
    public final void onFailure() {
        this.latch.countDown();
    }
}
