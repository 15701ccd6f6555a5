/*
 * Listener that shares the completed web view image through ShareHelper.shareImageFile. It passes
 * the title given at construction, the file URL, an empty text and shareAfterSave always true.
 */
package com.mia.miababy.api;

import com.mia.miababy.module.webview.WebViewShareImageNew;

final class WebViewShareWithTitleCallback implements WebViewShareImageNew.ShareImageNewCallback {
    final String shareTitle;
    final boolean shareAfterSave;

    WebViewShareWithTitleCallback(String shareTitle) {
        this.shareTitle = shareTitle;
        this.shareAfterSave = true;
    }

    @Override
    public final void onComplete(String fileUrl) {
        ShareHelper.shareImageFile(this.shareTitle, fileUrl, "", this.shareAfterSave);
    }
}
