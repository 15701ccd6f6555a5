/*
 * Image callback that puts the loaded bitmap into the share view's picture, marks images as loaded
 * and asks the view to check readiness; failures leave the flag unset.
 */
package com.mia.miababy.module.sns.detail;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class ShareBitmapCallback implements ImageHelper.Callback {
    final SubjectShareView view;

    ShareBitmapCallback(SubjectShareView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        view.picView.setImageBitmap(bitmap);
        view.imagesLoaded = true;
        view.notifyIfReady();
    }

    @Override
    public final void onFailure() {
    }
}
