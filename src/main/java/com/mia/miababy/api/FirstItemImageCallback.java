/*
 * Puts the first item's loaded bitmap, tagged with density 320, into the first poster slot and
 * counts the success; success and failure each release one latch count.
 */
package com.mia.miababy.api;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class FirstItemImageCallback implements ImageHelper.Callback {

    final PosterItemImageLoader loader;

    FirstItemImageCallback(PosterItemImageLoader loader){
        this.loader = loader;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        bitmap.setDensity(320);
        loader.firstImage.setImageBitmap(bitmap);
        ShareRedPacketHelper.loadedImageCount ++ ;
        loader.latch.countDown();
    }

    @Override
    public void onFailure() {
        loader.latch.countDown();
    }

}
