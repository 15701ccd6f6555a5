package com.mia.miababy.module.webview;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.module.parenting.story.play.util.BitmapFileSaver;

/**
 * Sets the image, counts a success, and always counts down, so a failure does not leave the
 * waiting thread stuck.
 */
final class ShareNewImageLoadCallback implements ImageHelper.Callback {
    ShareNewImageLoadCallback(WebViewPlusGiftBagShareNewImage owner,
            ImageView target, boolean rounded) {
        this.owner = owner;
        this.target = target;
        this.rounded = rounded;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // 320 dpi density, so the bitmap's pixels are scaled as if they were xhdpi assets.
        bitmap.setDensity(160 * 2);
        target.setImageBitmap(rounded ? BitmapFileSaver.toRoundBitmap(bitmap) : bitmap);
        owner.onImageLoaded();
        // Count down after the success count, so the waiter sees the increment.
        owner.loadLatch.countDown();
    }

    @Override
    public final void onFailure() {
        owner.loadLatch.countDown();
    }

    final WebViewPlusGiftBagShareNewImage owner;
    final ImageView target;
    final boolean rounded;
}
