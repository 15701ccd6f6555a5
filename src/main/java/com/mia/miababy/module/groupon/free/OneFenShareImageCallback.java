/*
 * Download callback for GrouponOneFenShareImageView.productImage, with no corner rounding. Success
 * and failure both set qrLoaded and call createShareImageIfReady, so this picture never holds back
 * the share image build.
 */
package com.mia.miababy.module.groupon.free;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class OneFenShareImageCallback implements ImageHelper.Callback {
    final GrouponOneFenShareImageView imageView;

    OneFenShareImageCallback(GrouponOneFenShareImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        bitmap.setDensity(320);
        this.imageView.productImage.setImageBitmap(bitmap);
        this.imageView.qrLoaded = true;
        GrouponOneFenShareImageView.createShareImageIfReady(this.imageView);
    }

    @Override
    public final void onFailure() {
        this.imageView.qrLoaded = true;
        GrouponOneFenShareImageView.createShareImageIfReady(this.imageView);
    }
}
