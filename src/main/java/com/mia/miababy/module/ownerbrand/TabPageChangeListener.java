/*
 * Reacts to a tab page becoming selected by logging a tab-click event and remembering that tab's
 * id on the activity.
 */
package com.mia.miababy.module.ownerbrand;

import android.support.v4.view.ViewPager;

import com.mia.miababy.model.OwnerBrandNavigationInfo;
import com.mia.miababy.utils.analytics.EventTracker;

final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final OwnerBrandActivity activity;

	TabPageChangeListener(final OwnerBrandActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		super.onPageSelected(position);
		// Assumes navigationInfos lists tabs in the pager's page order, so the page index equals
		// the list index.
		OwnerBrandNavigationInfo navigationInfo = activity.navigationInfos.get(position);
		EventTracker.onEventOwnerBrandTabClick(navigationInfo.id, navigationInfo.container_title);
		activity.currentTabId = navigationInfo.id;
	}
}
