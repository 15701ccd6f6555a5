/*
 * Finishes the brand logo load for BrandSharePosterView. On success it sets the bitmap on the logo
 * view. On both success and failure it calls onImageLoaded with the brand's pic, so the view is
 * notified either way.
 */
package com.mia.miababy.module.product.brand;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.model.MYBrand;

final class SharePosterImageCallback implements ImageHelper.Callback {
    final BrandSharePosterView view;
    final MYBrand brand;

    SharePosterImageCallback(BrandSharePosterView view, MYBrand brand) {
        this.view = view;
        this.brand = brand;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        view.logoView.setImageBitmap(bitmap);
        view.onImageLoaded(brand.pic);
    }

    @Override
    public final void onFailure() {
        view.onImageLoaded(brand.pic);
    }
}
