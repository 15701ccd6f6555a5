/*
 * Shows a banner image that has finished loading in the banner view's top image view, treating the
 * bitmap as 320-dpi art. Failed loads are ignored.
 */
package com.mia.miababy.module.superfactory;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.mia.commons.image.ImageHelper;

final class SuperFactoryBannerImageCallback implements ImageHelper.Callback {

    final SuperFactoryBannerView banner;

    SuperFactoryBannerImageCallback(SuperFactoryBannerView banner) {
        this.banner = banner;
    }

    @Override
    public final void onSuccess(Bitmap bm) {
        // DENSITY_DEFAULT is 160, so the bitmap is marked as 320 dpi. The drawable built for the
        // ImageView then scales it against the screen density, which halves its size on a 160-dpi
        // screen.
        bm.setDensity(DisplayMetrics.DENSITY_DEFAULT * 2);
        banner.mTopBannerView.setImageBitmap(bm);
    }

    @Override
    public final void onFailure() {}
}
