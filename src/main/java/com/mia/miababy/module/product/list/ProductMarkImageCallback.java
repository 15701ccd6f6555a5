/*
 * Shows a downloaded custom mark bitmap in a product mark view's custom mark image. It drops
 * results whose url no longer matches the mark the view currently wants, and it ignores failures.
 */
package com.mia.miababy.module.product.list;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.image.ImageHelper;

final class ProductMarkImageCallback implements ImageHelper.Callback {
    final ProductMarkView view;
    final String url;

    ProductMarkImageCallback(ProductMarkView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override public final void onSuccess(Bitmap result) {
        // A load for a mark the view no longer shows is ignored.
        if (!TextUtils.equals(url, this.view.customMark)) {
            return;
        }
        // A density of 320 equals DisplayMetrics.DENSITY_XHIGH, so the bitmap is drawn as an xhdpi
        // image whatever density it was decoded with.
        if (result.getDensity() != 320) {
            result.setDensity(320);
        }

        this.view.customMarkView.setVisibility(View.VISIBLE);
        this.view.customMarkView.setImageBitmap(result);
    }

    @Override public final void onFailure() {}
}
