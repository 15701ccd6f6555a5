/*
 * Listener that shares the completed web view image. It passes its path, an empty text and the
 * constructor's shareAfterSave flag to ShareHelper.shareImageFileDefault.
 */
package com.mia.miababy.api;

import com.mia.miababy.module.webview.WebViewShareImage;

final class WebViewShareCallback implements WebViewShareImage.ShareImageCallback2 {
    final boolean shareAfterSave;

    WebViewShareCallback(boolean shareAfterSave) {
        this.shareAfterSave = shareAfterSave;
    }

    @Override
    public final void onComplete(String filePath) {
        ShareHelper.shareImageFileDefault(filePath, "", this.shareAfterSave);
    }
}
