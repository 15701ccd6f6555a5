/*
 * Grows the article WebView from the half-screen height set in getView to its content height once
 * loading passes 10 percent. The height check keeps the relayout to one time instead of every
 * progress tick.
 */
package com.mia.miababy.module.sns.detail;

import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressWebChromeClient extends WebChromeClient {
    final SubjectDetailAdapter adapter;

    ProgressWebChromeClient(SubjectDetailAdapter subjectDetailAdapter) {
        adapter = subjectDetailAdapter;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress > 10 && adapter.webView.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            adapter.webView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            adapter.webView.requestLayout();
        }
    }
}
