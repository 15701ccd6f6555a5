/*
 * For a one-item poster, puts the picture in the middle slot where that item's text was written,
 * counts the success and releases the latch; failure only releases it.
 */
package com.mia.miababy.api;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class SingleItemImageCallback implements ImageHelper.Callback {
    final PosterItemImageLoader loader;


    SingleItemImageCallback(PosterItemImageLoader loader){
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
