/*
 * Once the header logo image has loaded, sets the logo view's aspect ratio from the decoded
 * bitmap's width and height, so the view takes the image's shape.
 */
package com.mia.miababy.module.product.list;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;

import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.mia.commons.image.ImageHelper;

final class HeaderImageListener extends ImageHelper.SimpleControllerListener {

    final OutletProductsHeaderView headerView;

    HeaderImageListener(OutletProductsHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        // The image may not be a static bitmap, for example an animated one.
        CloseableStaticBitmap imageForThumbnail = imageInfo instanceof CloseableStaticBitmap
                ? (CloseableStaticBitmap) imageInfo : null;
        // When the image is not a static bitmap or has no bitmap, nothing changes and the view
        // keeps its earlier ratio. For example, a 300×100 bitmap passes setRatio(300, 100).
        if (imageForThumbnail != null) {
            Bitmap bitmap = imageForThumbnail.getUnderlyingBitmap();
            if (bitmap != null) {
                headerView.logoView.setRatio(bitmap.getWidth(), bitmap.getHeight());
            }
        }
    }
}
