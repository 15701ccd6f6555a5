/*
 * Receives the check-in poster's background bitmap and sizes the owner's main image to 360 dp wide
 * at the bitmap's aspect ratio. It then marks the image loaded and asks the owner to save the
 * poster if the avatar is also ready.
 */
package com.mia.miababy.module.webview;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.utils.AppUtils;

final class CheckInImageCallbackImpl implements ImageHelper.Callback {
    CheckInImageCallbackImpl(WebViewShareCheckInImage owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // A null bitmap leaves imageLoaded false, so this call never leads to a saved poster.
        if (bitmap != null) {
            int width = UiUtils.dpToPx(360);
            // Keeps the source ratio; for example, a 720x1080 bitmap gives height = width * 1.5.
            int height = (int) (width * (bitmap.getHeight() * 1.0F /bitmap.getWidth()));
            owner.mainImage.getLayoutParams().width = UiUtils.dpToPx(360);
            owner.mainImage.getLayoutParams().height = height;
            owner.mainImage.setImageBitmap(bitmap);
            owner.imageLoaded = true;
            WebViewShareCheckInImage.notifyIfReady(owner);
        }
    }

    @Override
    public final void onFailure() {
        AppUtils.showToast("图片下载失败");
    }

    final WebViewShareCheckInImage owner;
}
