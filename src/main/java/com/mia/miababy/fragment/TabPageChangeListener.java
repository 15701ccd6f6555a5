/*
 * Reacts to page changes in the home pager. It starts processing on the newly selected page, marks
 * the previous page hidden, records the new index and logs tab analytics.
 */
package com.mia.miababy.fragment;

import android.support.v4.view.ViewPager;

import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.util.AnalyticsHelper;

import java.util.HashMap;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final HomeTabFragment owner;

	TabPageChangeListener(HomeTabFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position) {
		BaseFragment fragment = owner.mAdapter.findFragment(position);
		if (fragment != null) {
			fragment.manualProcess();
		}
		// mCurrentItem still holds the previous index here, so it is read before being
		// overwritten.
		BaseFragment hs = owner.mAdapter.findFragment(owner.mCurrentItem);
		if (hs != null) {
			hs.onHiddenChanged(true);
		}
		owner.mCurrentItem = position;
		HashMap<String, String> s = new HashMap<String, String>();
		// The tab name is logged under an empty key, matching the search-click event in
		// HomeTabFragment.
		s.put("", owner.mTabs.get(position).name);
		AnalyticsHelper.onEvent(AnalyticsHelper.HOME_NAVIGATION_EVENT, s);
		AnalyticsUtil.onEventHomeTabClick(owner.mTabs.get(position));
	}
}
