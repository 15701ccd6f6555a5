/*
 * Stops the embedded article WebView from navigating by itself: every link goes to
 * ActivityLauncher.openUrl and the page stays put. Loads that hit certificate errors are
 * cancelled.
 */
package com.mia.miababy.module.sns.detail;

import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mia.miababy.utils.ActivityLauncher;

final class LinkWebViewClient extends WebViewClient {
    final SubjectDetailAdapter adapter;

    LinkWebViewClient(SubjectDetailAdapter subjectDetailAdapter) {
        adapter = subjectDetailAdapter;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only links to the page's own host get the login query parameters. addLoginParams may
        // return null, and then nothing opens.
        if (isSameOrigin(view.getUrl(), url)) {
            url = SubjectDetailAdapter.addLoginParams(url);
        }

        if (url != null && !url.equals("about:blank") && url != null) {
            ActivityLauncher.openUrl(adapter.context, url);
        }

        return true;
    }

    private static boolean isSameOrigin(String pageUrl, String url) {
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri target = Uri.parse(url);
        String pageHost = page.getHost();
        if (pageHost == null || !pageHost.equalsIgnoreCase(target.getHost())) {
            return false;
        }
        // An https page never hands login data to a non-https link on the same host: an https page
        // with an http target gives false. An http page allows any target scheme.
        return !"https".equalsIgnoreCase(page.getScheme()) || "https".equalsIgnoreCase(target.getScheme());
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
