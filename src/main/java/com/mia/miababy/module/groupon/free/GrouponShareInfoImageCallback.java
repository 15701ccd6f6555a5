/*
 * First step of GrouponShareImageView's image chain: it handles the user icon download and then
 * calls loadImages with the same share info. Because it does this on success and on failure alike,
 * a failed icon does not stop the rest of the share image from loading.
 */
package com.mia.miababy.module.groupon.free;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.GrouponShareInfo;

final class GrouponShareInfoImageCallback implements ImageHelper.Callback {
    final GrouponShareImageView imageView;
    final GrouponShareInfo shareInfo;
    final GrouponShareImageView.OnShareImageCallback callback;

    GrouponShareInfoImageCallback(GrouponShareImageView imageView, GrouponShareInfo shareInfo, GrouponShareImageView.OnShareImageCallback callback) {
        this.imageView = imageView;
        this.shareInfo = shareInfo;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // Gives the bitmap a density of 320 before it is shown, as the other share image callbacks
        // in this package also do.
        bitmap.setDensity(320);
        this.imageView.userIcon.setImageBitmap(bitmap);
        this.imageView.userIcon.setRoundCorner(UiUtils.dpToPx(14.0f), UiUtils.dpToPx(14.0f), UiUtils.dpToPx(14.0f), UiUtils.dpToPx(14.0f));
        // The chain goes on only after the icon has been set with 14 dp rounded corners.
        this.imageView.loadImages(this.shareInfo);
    }

    @Override
    public final void onFailure() {
        this.imageView.loadImages(this.shareInfo);
    }
}
