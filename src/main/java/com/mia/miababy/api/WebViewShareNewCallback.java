/*
 * Listener for the newer web view share image. On completion it shares the file path with an empty
 * text and the shareAfterSave flag given at construction.
 */
package com.mia.miababy.api;

import com.mia.miababy.module.webview.WebViewShareImageNew;

final class WebViewShareNewCallback implements WebViewShareImageNew.ShareImageNewCallback {
    final boolean shareAfterSave;

    WebViewShareNewCallback(boolean shareAfterSave) {
        this.shareAfterSave = shareAfterSave;
    }

    @Override
    public final void onComplete(String filePath) {
        ShareHelper.shareImageFileDefault(filePath, "", this.shareAfterSave);
    }
}
