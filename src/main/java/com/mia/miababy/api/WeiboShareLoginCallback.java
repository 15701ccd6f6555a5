/*
 * Authorization listener that finishes a share begun without a valid token. On success it loads
 * the image URL and hands the bitmap to WeiboImageShareAfterLoginCallback, which reads this
 * object's fields. On failure it reports onWeiboException(null) to a non-null listener. Cancel
 * keeps the inherited no-op, so a cancelled login reports nothing.
 */
package com.mia.miababy.api;

import android.app.Activity;

import com.mia.commons.image.ImageHelper;
import com.sina.weibo.sdk.net.RequestListener;

final class WeiboShareLoginCallback extends WeiboShare.WeiboAuthEmptyListener {
    final String imageUrl;
    final Activity activity;
    final String shareText;
    final RequestListener listener;

    WeiboShareLoginCallback(String imageUrl, Activity activity, String shareText, RequestListener listener) {
        this.imageUrl = imageUrl;
        this.activity = activity;
        this.shareText = shareText;
        this.listener = listener;
    }

    @Override
    public final void onAuthSuccess() {
        ImageHelper.loadBitmapWithCallback(this.imageUrl, new WeiboImageShareAfterLoginCallback(this));
    }

    @Override
    public final void onAuthFailure() {
        if (this.listener != null) {
            this.listener.onWeiboException(null);
        }
    }
}
