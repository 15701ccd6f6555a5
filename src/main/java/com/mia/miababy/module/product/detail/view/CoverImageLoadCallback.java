/*
 * Image callback for the share view's main picture, used by ShareImageLoadThread. On success it
 * sets the bitmap's density to the share view's target width, shows it in productImage and passes
 * the latch to countDownReady.
 */
package com.mia.miababy.module.product.detail.view;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

import java.util.concurrent.CountDownLatch;

final class CoverImageLoadCallback implements ImageHelper.Callback {
    final ShareImageLoadThread loader;
    final CountDownLatch latch;

    CoverImageLoadCallback(ShareImageLoadThread loader, CountDownLatch latch) {
        this.loader = loader;
        this.latch = latch;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        bitmap.setDensity(loader.shareView.targetWidth);
        loader.shareView.productImage.setImageBitmap(bitmap);
        loader.shareView.countDownReady(latch);
    }

    @Override
    public final void onFailure() {
        // Failure counts the latch down directly, skipping countDownReady, so the waiting load
        // thread is still released.
        latch.countDown();
    }
}
