package com.mia.miababy.module.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link in the snapshot page is handed to the system (browser or download app) to fetch.
 */
final class SaveNewImageCallback implements DownloadListener {
	final WebViewManager manager;
	final Context context;

	SaveNewImageCallback(WebViewManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
