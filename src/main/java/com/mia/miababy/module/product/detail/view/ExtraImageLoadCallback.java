/*
 * Image callback for the share view's optional background picture. A loaded bitmap gets the target
 * width as its density and goes into backgroundView, and the latch goes to countDownReady.
 */
package com.mia.miababy.module.product.detail.view;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

import java.util.concurrent.CountDownLatch;

final class ExtraImageLoadCallback implements ImageHelper.Callback {
    final ShareImageLoadThread loader;
    final CountDownLatch latch;

    ExtraImageLoadCallback(ShareImageLoadThread loader, CountDownLatch latch) {
        this.loader = loader;
        this.latch = latch;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        bitmap.setDensity(loader.shareView.targetWidth);
        loader.shareView.backgroundView.setImageBitmap(bitmap);
        loader.shareView.countDownReady(latch);
    }

    @Override
    public final void onFailure() {
        // Counting down here without countDownReady keeps the load thread from waiting forever
        // when this image fails.
        latch.countDown();
    }
}
