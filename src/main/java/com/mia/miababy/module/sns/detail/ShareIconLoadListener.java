/*
 * Load callback for the share poster's author icon. On success the bitmap is marked 320 dpi,
 * rounded by toRoundedBitmap, shown fit-centered in headImage and counted in loadedCount. A
 * failure only counts the latch down, which leaves loadedCount below the loader's total.
 */
package com.mia.miababy.module.sns.detail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;

import java.util.concurrent.CountDownLatch;

final class ShareIconLoadListener implements ImageHelper.Callback {
    final SharePosterImageLoader loader;
    final CountDownLatch latch;

    ShareIconLoadListener(SharePosterImageLoader loader, CountDownLatch latch) {
        this.loader = loader;
        this.latch = latch;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        bitmap.setDensity(320);
        this.loader.posterView.headImage.setImageBitmap(MiYaGroupCardSharePosterView.toRoundedBitmap(bitmap));
        this.loader.posterView.headImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ++this.loader.posterView.loadedCount;
        this.latch.countDown();
    }

    @Override
    public final void onFailure() {
        this.latch.countDown();
    }
}
