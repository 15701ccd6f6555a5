/*
 * Puts the third item's loaded bitmap into the third poster slot and counts the success; success
 * and failure each release one latch count, so the loader's wait ends either way.
 */
package com.mia.miababy.api;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class ThirdItemImageCallback implements ImageHelper.Callback {

    final PosterItemImageLoader loader;


    ThirdItemImageCallback(PosterItemImageLoader loader){
        this.loader = loader;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        bitmap.setDensity(320);
        loader.thirdImage.setImageBitmap(bitmap);
        ShareRedPacketHelper.loadedImageCount ++ ;
        loader.latch.countDown();
    }

    @Override
    public void onFailure() {
        loader.latch.countDown();
    }
}
