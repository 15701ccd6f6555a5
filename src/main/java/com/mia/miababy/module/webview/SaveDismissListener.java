/*
 * Removes the capture WebView held by the manager whenever the progress dialog is dismissed, so
 * the WebView lives only as long as the dialog.
 */
package com.mia.miababy.module.webview;

import android.content.DialogInterface;

final class SaveDismissListener implements DialogInterface.OnDismissListener {
	final WebViewManager saver;

	SaveDismissListener(WebViewManager saver) {
		this.saver = saver;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		saver.removeWebView();
	}
}
