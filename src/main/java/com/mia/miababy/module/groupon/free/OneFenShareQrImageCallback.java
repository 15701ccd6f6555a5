/*
 * Download callback for GrouponOneFenShareImageView.mainImage. Success sets bgLoaded and tries
 * createShareImageIfReady. Failure skips the build and only calls shareImageListener.onImageReady
 * when a listener is set.
 */
package com.mia.miababy.module.groupon.free;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class OneFenShareQrImageCallback implements ImageHelper.Callback {
    final GrouponOneFenShareImageView imageView;

    OneFenShareQrImageCallback(GrouponOneFenShareImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        bitmap.setDensity(320);
        this.imageView.mainImage.setImageBitmap(bitmap);
        this.imageView.bgLoaded = true;
        GrouponOneFenShareImageView.createShareImageIfReady(this.imageView);
    }

    @Override
    public final void onFailure() {
        if (this.imageView.shareImageListener != null) {
            this.imageView.shareImageListener.onImageReady();
        }
    }
}
