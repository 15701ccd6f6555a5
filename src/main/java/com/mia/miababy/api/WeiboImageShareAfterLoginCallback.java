/*
 * Image-load callback used after a fresh Weibo authorization. It reads activity, text and listener
 * from the WeiboShareLoginCallback that created it and posts the loaded bitmap through
 * WeiboShare.uploadStatus. If the image fails to load, it reports onWeiboException(null) when a
 * listener is set.
 */
package com.mia.miababy.api;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class WeiboImageShareAfterLoginCallback implements ImageHelper.Callback {
    final WeiboShareLoginCallback parent;

    WeiboImageShareAfterLoginCallback(WeiboShareLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        WeiboShare.uploadStatus(this.parent.activity, this.parent.shareText, bitmap, this.parent.listener);
    }

    @Override
    public final void onFailure() {
        if (this.parent.listener != null) {
            this.parent.listener.onWeiboException(null);
        }
    }
}
