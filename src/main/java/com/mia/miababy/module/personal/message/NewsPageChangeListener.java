/*
 * Pager listener that keeps NewsDetailListActivity.currentFragment set to the fragment for the
 * page being scrolled; the clear-history confirm handler empties that fragment's list.
 */
package com.mia.miababy.module.personal.message;

import android.support.v4.view.ViewPager;

final class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
	final NewsDetailListActivity activity;

	NewsPageChangeListener(NewsDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		activity.currentFragment = (NewsDetailListFragment) activity.pagerAdapter.getFragment(position);
	}

	@Override
	public final void onPageSelected(int position) {}

	@Override
	public final void onPageScrollStateChanged(int state) {}
}
