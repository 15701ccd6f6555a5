/*
 * Image callback that sizes the given drawee to the bitmap's proportions, shows a rounded-corner
 * copy of it and then tells the share view one image has loaded.
 */
package com.mia.miababy.module.sns.detail;

import android.graphics.Bitmap;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;

final class ShareImageLoadCallback implements ImageHelper.Callback {

    final SubjectShareView view;
    final SimpleDraweeView imageView;

    ShareImageLoadCallback(SubjectShareView view, SimpleDraweeView imageView) {
        this.view = view;
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // Multiplying by 1.0f forces float division, so an 800x600 bitmap gives 1.333 instead of
        // integer 1.
        imageView.setAspectRatio(1.0f * bitmap.getWidth() / bitmap.getHeight());
        imageView.setImageBitmap(SubjectShareView.roundCorners(bitmap));
        view.onImageLoaded();
    }

    @Override
    public final void onFailure() {
    }
}
