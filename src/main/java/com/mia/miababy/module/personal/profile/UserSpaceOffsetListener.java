/*
 * Forwards each app bar offset to the activity and sets status bar style 3 when the bar is fully
 * expanded (offset 0), or style 2 at any other offset.
 */
package com.mia.miababy.module.personal.profile;

import android.support.design.widget.AppBarLayout;

final class UserSpaceOffsetListener implements AppBarLayout.OnOffsetChangedListener {

	final UserSpaceActivity activity;

	UserSpaceOffsetListener(UserSpaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		activity.onAppBarOffsetChanged(verticalOffset);
		activity.setStatusBarStyle(verticalOffset == 0 ? 3 : 2);
	}
}
