/*
 * Shows a loaded bitmap in the product item's custom mark view; a failed load leaves that view
 * untouched.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class ProductItemBitmapCallback implements ImageHelper.Callback {
    final ProductItemView productItemView;

    ProductItemBitmapCallback(ProductItemView productItemView) {
        super();
        this.productItemView = productItemView;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // Density 320 (xhdpi) sets how the bitmap is scaled when drawn.
        bitmap.setDensity(320);
        productItemView.customMarkView.setImageBitmap(bitmap);
    }

    @Override
    public final void onFailure() {}
}
