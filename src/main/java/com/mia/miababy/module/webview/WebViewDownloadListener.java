package com.mia.miababy.module.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link in the page is handed to the system (browser or download app) to fetch.
 */
final class WebViewDownloadListener implements DownloadListener {
	final WebViewFragment fragment;

	WebViewDownloadListener(WebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
