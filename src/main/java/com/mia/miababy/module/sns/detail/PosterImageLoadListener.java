/*
 * Receives the main poster image for PosterImageLoader. A successful bitmap is converted, shown
 * center-cropped and counted in the poster view's pendingCount. Success and failure both release
 * one latch count, so a failure shows up only as a pendingCount below the loader's total.
 */
package com.mia.miababy.module.sns.detail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.module.parenting.story.play.util.BitmapFileSaver;

import java.util.concurrent.CountDownLatch;

final class PosterImageLoadListener implements ImageHelper.Callback {
    final PosterImageLoader loader;
    final CountDownLatch latch;

    PosterImageLoadListener(PosterImageLoader loader, CountDownLatch latch) {
        this.loader = loader;
        this.latch = latch;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        this.loader.posterView.image.setImageBitmap(BitmapFileSaver.convert(bitmap));
        this.loader.posterView.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ++this.loader.posterView.pendingCount;
        this.latch.countDown();
    }

    @Override
    public final void onFailure() {
        this.latch.countDown();
    }
}
