/*
 * Listener for the gift bag share image. A ready file path is shared with an empty text and the
 * constructor's shareAfterSave flag.
 */
package com.mia.miababy.api;

import com.mia.miababy.module.webview.WebViewPlusGiftBagShareImage;
import com.mia.miababy.utils.AppUtils;

final class WebViewPlusGiftBagShareCallback implements WebViewPlusGiftBagShareImage.ShareImageCallback {
    final boolean shareAfterSave;

    WebViewPlusGiftBagShareCallback(boolean shareAfterSave) {
        this.shareAfterSave = shareAfterSave;
    }

    @Override
    public final void onImagePathReady(String filePath) {
        ShareHelper.shareImageFileDefault(filePath, "", this.shareAfterSave);
    }

    /**
     * This hook only reports failure here, by showing the fixed toast.
     */
    @Override
    public final void onLoadFinished() {
        AppUtils.showToast("图片下载失败，请稍后重试");
    }
}
