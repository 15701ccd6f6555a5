/*
 * Finishes the product image load for BrandShareProductView. On success it sets the bitmap on its
 * image view. On both success and failure it then calls notifyImageLoaded with the product's first
 * pic.
 */
package com.mia.miababy.module.product.brand;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.model.MYProductInfo;

final class ShareProductImageCallback implements ImageHelper.Callback {
    final BrandShareProductView view;
    final MYProductInfo info;

    ShareProductImageCallback(BrandShareProductView view, MYProductInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        view.imageView.setImageBitmap(bitmap);
        view.notifyImageLoaded(info.getFirstPic());
    }

    @Override
    public final void onFailure() {
        view.notifyImageLoaded(info.getFirstPic());
    }
}
