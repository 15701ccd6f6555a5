/*
 * Reports a product image URL to the view's download listener once loading ends, whether it
 * succeeded or failed, so every image gets exactly one report. The URL is fixed at construction,
 * so the report names the image this listener was created for.
 */
package com.mia.miababy.module.product.list;

import android.graphics.drawable.Animatable;

import com.facebook.imagepipeline.image.ImageInfo;
import com.mia.commons.image.ImageHelper;

final class ProductImageListener extends ImageHelper.SimpleControllerListener {

    final OutletProductView view;

    final String imageUrl;

    ProductImageListener(OutletProductView view, String imageUrl) {
        this.view = view;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // The listener is read at call time; when it is null, no report is made.
        if (view.downloadListener != null) {
            view.downloadListener.onDownload(imageUrl);
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        if (view.downloadListener != null) {
            view.downloadListener.onDownload(imageUrl);
        }
    }
}
