/*
 * Handles the product-image load for ShareImageThread. On success it sets the density, shows the
 * bitmap in productImage and counts it through markLoaded. On failure it only releases the shared
 * latch.
 */
package com.mia.miababy.module.plus.material;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

import java.util.concurrent.CountDownLatch;

final class ProductImageLoadListener implements ImageHelper.Callback{

    final ShareImageThread shareThread;
    final CountDownLatch latch;

    ProductImageLoadListener(ShareImageThread shareThread, CountDownLatch latch) {
        this.shareThread = shareThread;
        this.latch = latch;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // Uses the same density value as the brand-logo and avatar listeners before the bitmap is
        // shown.
        bitmap.setDensity(320);
        shareThread.view.productImage.setImageBitmap(bitmap);
        shareThread.view.markLoaded(latch);
    }

    @Override
    public final void onFailure() {
        // Releases the waiter without counting a success, so a failed product image makes the
        // share report failure.
        latch.countDown();
    }
}
