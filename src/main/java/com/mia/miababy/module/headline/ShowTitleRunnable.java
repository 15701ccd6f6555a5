/*
 * Shows the refresh title view and posts the view's resetRunnable to run on it 2000 ms (two
 * seconds) later.
 */
package com.mia.miababy.module.headline;

import android.view.View;

final class ShowTitleRunnable implements Runnable {
	final HeadLineRefreshTitleView titleView;

	ShowTitleRunnable(HeadLineRefreshTitleView titleView) {
		this.titleView = titleView;
	}

	@Override
	public final void run() {
		titleView.setVisibility(View.VISIBLE);
		titleView.postDelayed(titleView.resetRunnable, 2000);
	}
}
