/*
 * Forwards the path of a captured page image to ShareHelper.shareImageFileDefault with an empty
 * string and true; the path is null when saving failed.
 */
package com.mia.miababy.module.webview;

import com.mia.miababy.api.ShareHelper;

final class ApiResultListener implements WebViewManager.ResultListener {

    final WebViewFragment fragment;

    ApiResultListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String path) {
        ShareHelper.shareImageFileDefault(path, "", true);
    }
}
