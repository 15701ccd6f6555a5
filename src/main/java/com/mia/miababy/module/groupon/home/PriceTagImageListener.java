package com.mia.miababy.module.groupon.home;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;

/**
 * Shows the mark image returned for a product item and sizes its view to the bitmap.
 */
final class PriceTagImageListener implements ImageHelper.Callback {
    final GrouponHomeProductNewItem item;

    PriceTagImageListener(GrouponHomeProductNewItem item) {
        this.item = item;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // Setting the density to twice the default (160 * 2 = 320) makes the bitmap draw at half
        // its pixel size in dp.
        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT * 2);
        item.markImage.setImageBitmap(bitmap);
        // The layout size uses the raw pixel width and height of the bitmap.
        UiUtils.setLayoutSize(item.markImage, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void onFailure() {

    }
}
