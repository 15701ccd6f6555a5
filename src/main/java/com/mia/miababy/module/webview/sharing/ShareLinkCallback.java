/*
 * Passes the string WebViewManager returns to the app share helper as an image to share, with an
 * empty second argument. flag is true for Moments.
 */
package com.mia.miababy.module.webview.sharing;


import com.mia.miababy.module.webview.WebViewManager;

final class ShareLinkCallback implements WebViewManager.ResultListener {

    final ShareHelper shareHelper;
    final boolean flag;

    ShareLinkCallback(ShareHelper shareHelper, boolean flag) {
        this.shareHelper = shareHelper;
        this.flag = flag;
    }

    @Override
    public final void onResult(String html) {
        com.mia.miababy.api.ShareHelper.shareImageFileDefault(html, "", flag);
    }
}
