/*
 * Forwards scroll events from a MyWebView to the fragment's scrollListener along with the
 * fragment's webView, and does nothing while no listener is set.
 */
package com.mia.miababy.module.webview;

final class WebViewRefreshCallback implements MyWebView.ScrollListener {

    final WebViewFragment fragment;

    WebViewRefreshCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled() {
        if (this.fragment.scrollListener != null) {
            MyWebView webView = this.fragment.webView;
            this.fragment.scrollListener.onScrolled(webView);
        }
    }
}
