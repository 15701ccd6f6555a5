/*
 * Puts a loaded bitmap into the background image of a BrandShopBgView; on failure the image is
 * left unchanged.
 */
package com.mia.miababy.module.brandshop;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.mia.commons.image.ImageHelper;

final class BgBitmapCallback implements ImageHelper.Callback {

    final BrandShopBgView bgView;

    BgBitmapCallback(BrandShopBgView bgView) {
        this.bgView = bgView;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // Density 320 (twice the default 160) marks the bitmap as xhdpi, so on a 480-dpi screen it
        // is drawn at 1.5 times its pixel size.
        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT * 2);
        this.bgView.bgImage.setImageBitmap(bitmap);
    }

    @Override
    public final void onFailure() {}
}
