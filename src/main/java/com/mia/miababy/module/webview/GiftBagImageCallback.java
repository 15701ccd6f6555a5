/*
 * Handles one image load for the gift-bag poster. On success it puts the bitmap, rounded if
 * requested, into its target view and counts it as loaded. Success and failure both count the
 * owner's latch down once.
 */
package com.mia.miababy.module.webview;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.module.parenting.story.play.util.BitmapFileSaver;

final class GiftBagImageCallback implements ImageHelper.Callback {
    GiftBagImageCallback(WebViewProGiftBagShareImage owner, ImageView target,
            boolean rounded) {
        this.owner = owner;
        this.target = target;
        this.rounded = rounded;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // 320 is the extra-high screen density, so the bitmap is drawn scaled relative to 320 dpi.
        bitmap.setDensity(160 * 2);
        target.setImageBitmap(rounded ? BitmapFileSaver.toRoundBitmap(bitmap) : bitmap);
        // Incremented before countDown so that the thread waiting on the latch sees this success
        // in loadedCount.
        owner.incrementLoadedCount();
        owner.loadLatch.countDown();
    }

    @Override
    public final void onFailure() {
        owner.loadLatch.countDown();
    }

    final WebViewProGiftBagShareImage owner;
    final ImageView target;
    final boolean rounded;
}
