/*
 * Passes the result of an image load on to a share callback. On success the bitmap goes into the
 * share view's image view, and the whole view is then rendered to a bitmap for the caller; on
 * failure only the failure is forwarded.
 */
package com.mia.miababy.module.shop.store;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class ShareImageLoadCallback implements ImageHelper.Callback {
    final GrouponStoreMiniProgramShareView.GrouponStoreShareCallback callback;
    final GrouponStoreMiniProgramShareView shareView;

    ShareImageLoadCallback(GrouponStoreMiniProgramShareView shareView, GrouponStoreMiniProgramShareView.GrouponStoreShareCallback callback) {
        this.shareView = shareView;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Bitmap bmp) {
        bmp.setDensity(320);
        this.shareView.imageView.setImageBitmap(bmp);
        // The image is set before getViewBitmap so the snapshot includes it; a null callback just
        // skips the report.
        if (this.callback != null) {
            this.callback.onSuccess(this.shareView.getViewBitmap());
        }
    }

    @Override
    public final void onFailure() {
        if (this.callback != null) {
            this.callback.onFailure();
        }
    }
}
