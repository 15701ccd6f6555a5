/*
 * First step of GrouponOneFenShareImageView's image chain: it shows the downloaded user icon with
 * 15 dp rounded corners and then calls loadImages with the stored share info. On failure it still
 * calls loadImages, so the later images load without an icon.
 */
package com.mia.miababy.module.groupon.free;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.GrouponShareInfo;

final class OneFenShareInfoImageCallback implements ImageHelper.Callback {
    final GrouponOneFenShareImageView imageView;
    final GrouponShareInfo shareInfo;
    final GrouponOneFenShareImageView.OnShareImageListener callback;

    OneFenShareInfoImageCallback(GrouponOneFenShareImageView imageView, GrouponShareInfo shareInfo, GrouponOneFenShareImageView.OnShareImageListener callback) {
        this.imageView = imageView;
        this.shareInfo = shareInfo;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // The density is fixed at 320, as in the package's other share callbacks.
        bitmap.setDensity(320);
        this.imageView.userIcon.setImageBitmap(bitmap);
        this.imageView.userIcon.setRoundCorner(UiUtils.dpToPx(15.0f), UiUtils.dpToPx(15.0f), UiUtils.dpToPx(15.0f), UiUtils.dpToPx(15.0f));
        this.imageView.loadImages(this.shareInfo);
    }

    @Override
    public final void onFailure() {
        this.imageView.loadImages(this.shareInfo);
    }
}
