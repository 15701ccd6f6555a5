/*
 * Lets pull-to-refresh start only while the app bar sits fully expanded at offset 0, and only once
 * centerLists holds data; before that, the activity's setRefreshEnabled decides.
 */
package com.mia.miababy.module.couponcenter;

import android.support.design.widget.AppBarLayout;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
	final CouponCenterActivity activity;

	AppBarOffsetListener(CouponCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		if (activity.centerLists == null || activity.centerLists.isEmpty()) {
			return;
		}
		activity.refreshContainer.setPtrEnabled(verticalOffset == 0); //appbar在顶部，则允许刷新
	}
}
