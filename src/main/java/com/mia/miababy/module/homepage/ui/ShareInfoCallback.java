package com.mia.miababy.module.homepage.ui;

import android.view.View;
import android.webkit.WebView;

import com.mia.miababy.module.webview.WebViewFragment;

/**
 * The duty-free page's web events: the load progress shows in the fragment's bar, and the share info the page
 * answers (share_web_page) is shared as the web screens share it.
 */
final class ShareInfoCallback implements WebViewFragment.WebViewListener {
    final DutyFreeFragment fragment;

    ShareInfoCallback(DutyFreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageStart(String url) {
    }

    @Override
    public final void onProgress(int progress) {
        this.fragment.progressBar.setProgress(progress);
        this.fragment.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onTitleChanged(String title) {
    }

    @Override
    public final void onWebViewReady(WebView view) {
    }

    @Override
    public final void onPageLoaded() {
    }

    @Override
    public final void onCloseWindow() {
    }

    @Override
    public final void onJsCall(String action, String dataJson) {
        if ("share_web_page".equals(action)) {
            this.fragment.webFragment.clearShareType();
            this.fragment.webFragment.handleShareData(dataJson);
        }
    }
}
