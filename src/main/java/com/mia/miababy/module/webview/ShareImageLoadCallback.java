package com.mia.miababy.module.webview;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.module.parenting.story.play.util.BitmapFileSaver;

final class ShareImageLoadCallback implements ImageHelper.Callback {

    final WebViewPlusGiftBagShareImage image;
    final ImageView view;
    final boolean circular;

    ShareImageLoadCallback(WebViewPlusGiftBagShareImage image, ImageView view, boolean circular) {
        this.image = image;
        this.view = view;
        this.circular = circular;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // Density 320 makes the bitmap drawn at half its pixel size on a 160-dpi baseline.
        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT * 2);
        Bitmap result = this.circular ? BitmapFileSaver.toCircle(bitmap) : bitmap;
        this.view.setImageBitmap(result);
        this.image.onImageLoaded();
        // Counts down on success and on failure, so the waiting load thread is released either
        // way.
        this.image.loadLatch.countDown();
    }

    @Override
    public void onFailure() {
        // Failure does not call onImageLoaded, so the loaded count stays lower than expected.
        this.image.loadLatch.countDown();
    }
}
