/*
 * Handles the sharer-avatar load for ShareImageThread. On success it sets the density, shows the
 * bitmap in the share view's headerImage and counts it through markLoaded. On failure it only
 * releases the shared latch.
 */
package com.mia.miababy.module.plus.material;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

import java.util.concurrent.CountDownLatch;

final class HeaderImageLoadListener implements ImageHelper.Callback{

    final ShareImageThread shareThread;
    final CountDownLatch latch;

    HeaderImageLoadListener(ShareImageThread shareThread, CountDownLatch latch) {
        this.shareThread = shareThread;
        this.latch = latch;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        bitmap.setDensity(320);
        shareThread.view.headerImage.setImageBitmap(bitmap);
        shareThread.view.markLoaded(latch);
    }

    @Override
    public final void onFailure() {
        // This releases the waiter without raising finishedCount, so a failed avatar makes the
        // whole share report failure.
        latch.countDown();
    }

}
