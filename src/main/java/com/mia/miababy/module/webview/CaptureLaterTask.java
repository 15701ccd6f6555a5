/*
 * Runnable that WebViewManager posts 3 s after the page answers no to price drawing. It hands the
 * WebView and URL to the prompt listener if one is set, otherwise saves the view as a JPEG and
 * passes the path, possibly null, to the result listener.
 */
package com.mia.miababy.module.webview;

import android.webkit.WebView;

final class CaptureLaterTask implements Runnable {

    final WebViewManager host;
    final WebView view;

    CaptureLaterTask(WebViewManager manager, WebView webView) {
        this.host = manager;
        this.view = webView;
    }

    @Override
    public void run() {
        if (this.host.promptListener != null) {
            this.host.promptListener.onPrompt(this.view, this.host.url);
        } else {
            if (this.host.resultListener != null) {
                String path = WebViewManager.saveViewAsImage(this.view);
                this.host.resultListener.onResult(path);
            }
        }

        // Removal runs in every case, even when neither listener is set.
        this.host.removeWebView();
    }
}
