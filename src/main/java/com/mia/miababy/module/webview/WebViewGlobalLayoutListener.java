/*
 * On each global layout pass of the observed view tree, asks AndroidBug5497Workaround to recompute
 * the content height for this owner and activity.
 */
package com.mia.miababy.module.webview;

import android.app.Activity;
import android.view.ViewTreeObserver;

final class WebViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final AndroidBug5497Workaround owner;
	final Activity activity;

	WebViewGlobalLayoutListener(AndroidBug5497Workaround owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public final void onGlobalLayout() {
		AndroidBug5497Workaround.adjustContentHeight(owner, activity);
	}
}
