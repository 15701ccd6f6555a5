/*
 * Listener for the gift bag share image. The saved file path is shared with an empty text and the
 * constructor's shareAfterSave flag.
 */
package com.mia.miababy.api;

import com.mia.miababy.module.webview.WebViewProGiftBagShareImage;
import com.mia.miababy.utils.AppUtils;

final class WebViewProGiftBagShareCallback implements WebViewProGiftBagShareImage.ShareImageCallback {
    final boolean shareAfterSave;

    WebViewProGiftBagShareCallback(boolean shareAfterSave) {
        this.shareAfterSave = shareAfterSave;
    }

    @Override
    public final void onImageSaved(String filePath) {
        ShareHelper.shareImageFileDefault(filePath, "", this.shareAfterSave);
    }

    /**
     * Reports failure only: it shows the fixed toast and no share follows.
     */
    @Override
    public final void onImagesReady() {
        AppUtils.showToast("图片下载失败，请稍后重试");
    }
}
