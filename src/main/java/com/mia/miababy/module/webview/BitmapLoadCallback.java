/*
 * Receives the result of an image load and shows it as the web view activity's title image; a
 * failed load leaves the title image unchanged.
 */
package com.mia.miababy.module.webview;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.mia.commons.image.ImageHelper;

final class BitmapLoadCallback implements ImageHelper.Callback {
    final MYWebViewActivity activity;

    BitmapLoadCallback(MYWebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // DENSITY_DEFAULT is 160, so the bitmap is tagged 320 dpi and is scaled by that density
        // when drawn.
        if (bitmap.getDensity() != DisplayMetrics.DENSITY_DEFAULT*2) {
            bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT*2);
        }
        activity.titleImage.setImageBitmap(bitmap);
    }

    @Override
    public final void onFailure() { }
}
