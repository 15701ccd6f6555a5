/*
 * Puts the second item's loaded bitmap, at density 320, into the second slot and counts the
 * success; either outcome releases one latch count, so a failure leaves the counter short.
 */
package com.mia.miababy.api;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class SecondItemImageCallback implements ImageHelper.Callback {

    final PosterItemImageLoader loader;


    SecondItemImageCallback(PosterItemImageLoader loader){
        this.loader = loader;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        bitmap.setDensity(320);
        loader.secondImage.setImageBitmap(bitmap);
        ShareRedPacketHelper.loadedImageCount ++ ;
        loader.latch.countDown();
    }

    @Override
    public void onFailure() {
        loader.latch.countDown();
    }
}
