/*
 * Download callback for GrouponShareImageView.mainImage: on success it sets bgLoaded and passes
 * the view to createShareImageIfReady so the share image can be put together.
 */
package com.mia.miababy.module.groupon.free;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class GrouponShareQrImageCallback implements ImageHelper.Callback {
    final GrouponShareImageView imageView;

    GrouponShareQrImageCallback(GrouponShareImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        bitmap.setDensity(320);
        this.imageView.mainImage.setImageBitmap(bitmap);
        this.imageView.bgLoaded = true;
        GrouponShareImageView.createShareImageIfReady(this.imageView);
    }

    @Override
    public final void onFailure() {
        // On failure no share image is built here, but the view's shareImageCallback, if one is
        // set, still gets onImageReady.
        if (this.imageView.shareImageCallback != null) {
            this.imageView.shareImageCallback.onImageReady();
        }
    }
}
