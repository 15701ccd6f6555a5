/*
 * Image callback for the share-to-friend image. On success it shows the bitmap in productImage,
 * marks imageLoaded and calls the static notifyBitmapCreated.
 */
package com.mia.miababy.module.product.detail.view;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class ShareFriendImageCallback implements ImageHelper.Callback {
    final ProductDetailShareFriendImageView shareImageView;

    ShareFriendImageCallback(ProductDetailShareFriendImageView shareImageView) {
        this.shareImageView = shareImageView;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        shareImageView.productImage.setImageBitmap(bitmap);
        // The flag is set before the notification, so notifyBitmapCreated already sees the image
        // as loaded.
        shareImageView.imageLoaded = true;
        ProductDetailShareFriendImageView.notifyBitmapCreated(shareImageView);
    }

    /**
     * A failed load leaves imageLoaded and the image unchanged.
     */
    @Override
    public final void onFailure() {
    }
}
