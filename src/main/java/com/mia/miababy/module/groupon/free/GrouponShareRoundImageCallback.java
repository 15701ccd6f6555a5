/*
 * Download callback for GrouponShareImageView.productImage, which gets 10 dp rounded corners.
 * Success and failure both set qrLoaded and call createShareImageIfReady, so a failed download
 * still lets the share image be built without this picture.
 */
package com.mia.miababy.module.groupon.free;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;

final class GrouponShareRoundImageCallback implements ImageHelper.Callback {
    final GrouponShareImageView imageView;

    GrouponShareRoundImageCallback(GrouponShareImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        bitmap.setDensity(320);
        this.imageView.productImage.setRoundCorner(UiUtils.dpToPx(10.0f), UiUtils.dpToPx(10.0f), UiUtils.dpToPx(10.0f), UiUtils.dpToPx(10.0f));
        this.imageView.productImage.setImageBitmap(bitmap);
        this.imageView.qrLoaded = true;
        GrouponShareImageView.createShareImageIfReady(this.imageView);
    }

    @Override
    public final void onFailure() {
        // Unlike the mainImage callback, a failure here does not stop the build, because the flag
        // is set anyway.
        this.imageView.qrLoaded = true;
        GrouponShareImageView.createShareImageIfReady(this.imageView);
    }
}
