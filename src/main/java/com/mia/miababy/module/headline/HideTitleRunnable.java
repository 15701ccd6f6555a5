/*
 * When run, hides the given refresh title view by setting it to GONE.
 */
package com.mia.miababy.module.headline;

import android.view.View;

final class HideTitleRunnable implements Runnable {
	final HeadLineRefreshTitleView titleView;

	HideTitleRunnable(HeadLineRefreshTitleView titleView) {
		this.titleView = titleView;
	}

	@Override
	public final void run() {
		titleView.setVisibility(View.GONE);
	}
}
