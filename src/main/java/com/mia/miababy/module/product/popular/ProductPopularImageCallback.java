/*
 * Puts a loaded tag image into ProductPopularItemView.productTag: the bitmap is marked as xhigh
 * density (320 dpi) and the view is resized to its pixel width and height; a failed load leaves
 * the tag unchanged.
 */
package com.mia.miababy.module.product.popular;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;

final class ProductPopularImageCallback implements ImageHelper.Callback {
    final ProductPopularItemView view;

    ProductPopularImageCallback(ProductPopularItemView productPopularItemView) {
        this.view = productPopularItemView;
    }

    @Override
    public final void onSuccess(Bitmap result) {
        result.setDensity(DisplayMetrics.DENSITY_XHIGH);
        view.productTag.setImageBitmap(result);
        UiUtils.setLayoutSize(view.productTag, result.getWidth(), result.getHeight());
    }

    @Override
    public final void onFailure() {

    }
}
