/*
 * Runnable that loads its stored string, such as the prompt script from callJsPrompt, into the
 * manager's WebView, read from the field only when it runs.
 */
package com.mia.miababy.module.webview;

final class LoadUrlTask implements Runnable {

    final WebViewManager webViewHost;
    final String script;

    LoadUrlTask(WebViewManager manager, String script) {
        webViewHost = manager;
        this.script = script;
    }

    @Override
    public void run() {
        webViewHost.webView.loadUrl(this.script);
    }
}
