/*
 * Image callback for the share view's head image. It crops the bitmap with toCircleBitmap using
 * its height, sets the result, marks the icon loaded and rechecks readiness.
 */
package com.mia.miababy.module.sns.detail;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class ShareBitmapScaleCallback implements ImageHelper.Callback {
    final SubjectShareView view;

    ShareBitmapScaleCallback(SubjectShareView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        view.headImage.setImageBitmap(SubjectShareView.toCircleBitmap(bitmap, bitmap.getHeight()));
        view.iconLoaded = true;
        view.notifyIfReady();
    }

    /**
     * On failure iconLoaded stays false.
     */
    @Override
    public final void onFailure() {
    }
}
