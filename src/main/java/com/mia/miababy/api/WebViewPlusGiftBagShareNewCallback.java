/*
 * Listener for the newer gift bag share image. When the file path is ready, it shares the file
 * with an empty text and the stored shareAfterSave flag.
 */
package com.mia.miababy.api;

import com.mia.miababy.module.webview.WebViewPlusGiftBagShareNewImage;
import com.mia.miababy.utils.AppUtils;

final class WebViewPlusGiftBagShareNewCallback implements WebViewPlusGiftBagShareNewImage.ShareNewImageCallback {
    final boolean shareAfterSave;

    WebViewPlusGiftBagShareNewCallback(boolean shareAfterSave) {
        this.shareAfterSave = shareAfterSave;
    }

    @Override
    public final void onImagePathReady(String filePath) {
        ShareHelper.shareImageFileDefault(filePath, "", this.shareAfterSave);
    }

    /**
     * Used here only as the failure path: it shows the fixed toast and shares nothing.
     */
    @Override
    public final void onLoadFinished() {
        AppUtils.showToast("图片下载失败，请稍后重试");
    }
}
