/*
 * Image-load callback for a mini program share. When the bitmap loads, it and the five strings
 * captured at construction go to ShareHelper.sendMiniProgramWithBitmap in constructor order. If
 * loading fails, the share_fail toast is shown instead.
 */
package com.mia.miababy.api;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;

final class WeChatImageShareCallback implements ImageHelper.Callback {
    final String shareTitle;
    final String shareUrl;
    final String shareDescription;
    final String shareTransaction;
    final String shareSceneFlag;

    WeChatImageShareCallback(String shareTitle, String shareUrl, String shareDescription, String shareTransaction, String shareSceneFlag) {
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.shareDescription = shareDescription;
        this.shareTransaction = shareTransaction;
        this.shareSceneFlag = shareSceneFlag;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        ShareHelper.sendMiniProgramWithBitmap(this.shareTitle, bitmap, this.shareUrl, this.shareDescription, this.shareTransaction, this.shareSceneFlag);
    }

    @Override
    public final void onFailure() {
        // Without a bitmap no share is attempted; only the toast appears.
        AppUtils.showToast(R.string.share_fail);
    }
}
