/*
 * Listens to app bar scrolling and passes each offset to the activity, then picks status bar style
 * 3 at offset 0 (fully expanded) and style 2 otherwise.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.support.design.widget.AppBarLayout;

final class WelfareAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
	final WelfareActivity activity;

	WelfareAppBarOffsetListener(WelfareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
		WelfareActivity.onAppBarOffsetChanged(activity, offset);
		activity.setStatusBarStyle(offset == 0 ? 3 : 2);
	}
}
