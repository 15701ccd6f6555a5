/*
 * Image-load callback for a Weibo post made while a valid token is already stored. The loaded
 * bitmap, together with the activity, text and listener captured at construction, goes to
 * WeiboShare.uploadStatus.
 */
package com.mia.miababy.api;

import android.app.Activity;
import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;
import com.sina.weibo.sdk.net.RequestListener;

final class WeiboImageShareCallback implements ImageHelper.Callback {
    final Activity activity;
    final String shareText;
    final RequestListener listener;

    WeiboImageShareCallback(Activity activity, String shareText, RequestListener listener) {
        this.activity = activity;
        this.shareText = shareText;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        WeiboShare.uploadStatus(this.activity, this.shareText, bitmap, this.listener);
    }

    @Override
    public final void onFailure() {
        // With a null listener a load failure passes silently; otherwise it is reported as a Weibo
        // exception with a null argument.
        if (this.listener != null) {
            this.listener.onWeiboException(null);
        }
    }
}
