/*
 * Handles the brand-logo load for ShareImageThread. On success it sets the density, shows the
 * bitmap in the share view's brandLogo and counts it through markLoaded. On failure it only
 * releases the shared latch.
 */
package com.mia.miababy.module.plus.material;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

import java.util.concurrent.CountDownLatch;

final class BrandLogoLoadListener implements ImageHelper.Callback {

    final ShareImageThread shareThread;
    final CountDownLatch latch;

    BrandLogoLoadListener(ShareImageThread shareThread, CountDownLatch latch) {
        this.shareThread = shareThread;
        this.latch = latch;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        bitmap.setDensity(320);
        shareThread.view.brandLogo.setImageBitmap(bitmap);
        shareThread.view.markLoaded(latch);
    }

    @Override
    public final void onFailure() {
        // Counting down without markLoaded lets the waiting thread continue while finishedCount
        // stays below the expected total, and that ends in the failure message.
        latch.countDown();
    }
}
