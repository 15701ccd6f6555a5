/*
 * Shows a loaded bitmap in the big image view's customized mark image; a failed load changes
 * nothing.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class BigImageBitmapCallback implements ImageHelper.Callback {
    final ProductBigImageItemView bigImageView;

    BigImageBitmapCallback(ProductBigImageItemView view) {
        super();
        this.bigImageView = view;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // Density 320 (xhdpi) sets how the bitmap is scaled when drawn.
        bitmap.setDensity(320);
        bigImageView.customizedImgMark.setImageBitmap(bitmap);
    }

    @Override
    public final void onFailure() {}
}
