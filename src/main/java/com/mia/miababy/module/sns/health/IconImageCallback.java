/*
 * Author-icon callback for a share poster: on success it circle-crops the bitmap into the header
 * icon and reports the load. Both outcomes count down the shared image latch.
 */
package com.mia.miababy.module.sns.health;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.module.parenting.story.play.util.BitmapFileSaver;

final class IconImageCallback implements ImageHelper.Callback {
    final ShareImageThread loader;

    IconImageCallback(ShareImageThread loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(Bitmap iconBit) {
        iconBit.setDensity(320);
        // The cropped result replaces the reference, and only the cropped bitmap is shown.
        iconBit = BitmapFileSaver.circleCrop(iconBit);
        loader.view.mHeaderIcon.setImageBitmap(iconBit);
        loader.view.onImageLoaded();
        loader.view.imageLatch.countDown();
    }

    @Override
    public final void onFailure() {
        // Failure counts down too, so one missing icon does not hold the share thread until its
        // timeout.
        loader.view.imageLatch.countDown();
    }
}
