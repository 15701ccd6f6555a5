/*
 * Listener that shares the completed check-in image. It passes its path, an empty text and the
 * constructor's shareAfterSave flag to the default image share.
 */
package com.mia.miababy.api;

import com.mia.miababy.module.webview.WebViewShareCheckInImage;

final class WebViewCheckInShareCallback implements WebViewShareCheckInImage.CheckInImageCallback {
    final boolean shareAfterSave;

    WebViewCheckInShareCallback(boolean shareAfterSave) {
        this.shareAfterSave = shareAfterSave;
    }

    @Override
    public final void onComplete(String fileUrl) {
        ShareHelper.shareImageFileDefault(fileUrl, "", this.shareAfterSave);
    }
}
