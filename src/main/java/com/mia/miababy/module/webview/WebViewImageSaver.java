/*
 * Entry point for saving a web page as an image. An empty url fails at once. Otherwise it shows a
 * progress dialog, loads the url in a WebViewManager attached to the activity's content view, and
 * lets WebViewCaptureCallback capture the page on prompt.
 */
package com.mia.miababy.module.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.MYProgressDialog;

public final class WebViewImageSaver {
	/**
	 * Shared with WebViewCaptureCallback: the height cap for captures and the bottom margin that
	 * may be added below them.
	 */
	static final int maxImageHeight = UiUtils.dpToPx(1500);
	static final int bottomMarginThreshold = UiUtils.dpToPx(268);

	public static void saveImage(Activity activity, String url) {
		saveImage(activity, url, null);
	}

	public static void saveImage(final Activity activity, final String url, final SaveCallback callback) {
		if (TextUtils.isEmpty(url)) {
			if (callback != null) {
				callback.onFailure();
			}
			return;
		}

		final MYProgressDialog mDialog = new MYProgressDialog(activity);
		mDialog.show();
		ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		WebViewManager saver = new WebViewManager();
		saver.setPromptListener(new WebViewCaptureCallback(callback, activity, mDialog));
		// Any dismissal of the dialog removes the WebView.
		mDialog.setOnDismissListener(new SaveDismissListener(saver));
		saver.attachTo(parent, url, null);
	}

	public interface SaveCallback {
		void onSuccess(String imgPath);
		void onFailure();
	}
}
