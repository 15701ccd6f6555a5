package com.mia.miababy.module.personal.message;

import android.support.v4.view.ViewPager;

/**
 * Marks the shown page's tab selected and the other not.
 */
final class NewsIndicatorChangeListener implements ViewPager.OnPageChangeListener {
	final NewsListActivity activity;

	NewsIndicatorChangeListener(NewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public final void onPageSelected(int position) {
		for (int i = 0; i < NewsListActivity.TAB_COUNT; i++) {
			activity.tabs[i].getmTabText().setSelected(i == position);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {}
}
