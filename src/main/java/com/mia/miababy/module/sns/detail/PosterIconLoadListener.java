/*
 * Receives the poster header icon for PosterImageLoader. On success it shows the converted bitmap
 * stretched to fill and increments the poster view's pendingCount. On either outcome it counts the
 * latch down, so the loader thread can stop waiting.
 */
package com.mia.miababy.module.sns.detail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.module.parenting.story.play.util.BitmapFileSaver;

import java.util.concurrent.CountDownLatch;

final class PosterIconLoadListener implements ImageHelper.Callback {
    final PosterImageLoader loader;
    final CountDownLatch latch;

    PosterIconLoadListener(PosterImageLoader loader, CountDownLatch latch) {
        this.loader = loader;
        this.latch = latch;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        this.loader.posterView.headerIcon.setImageBitmap(BitmapFileSaver.convert(bitmap));
        this.loader.posterView.headerIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        ++this.loader.posterView.pendingCount;
        this.latch.countDown();
    }

    @Override
    public final void onFailure() {
        this.latch.countDown();
    }
}
