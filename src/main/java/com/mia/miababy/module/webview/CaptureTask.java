/*
 * Runnable that WebViewManager posts 1 s after price drawing is both needed and complete. It takes
 * the same steps as CaptureLaterTask: prompt listener first, otherwise save the view and report
 * the image path, then remove the WebView.
 */
package com.mia.miababy.module.webview;

import android.webkit.WebView;

final class CaptureTask implements Runnable {

    final WebViewManager host;
    final WebView view;

    CaptureTask(WebViewManager manager, WebView webView) {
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

        this.host.removeWebView();
    }
}
