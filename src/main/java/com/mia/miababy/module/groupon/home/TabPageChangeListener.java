/*
 * Reports the selected tab's id to analytics whenever the pager page changes, so the fragment's
 * tabs list must hold one entry per page, in page order.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v4.view.ViewPager;

import com.mia.miababy.utils.analytics.EventTracker;

final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final GrouponTabFragment fragment;

    TabPageChangeListener(GrouponTabFragment tabFragment) { this.fragment = tabFragment; }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        EventTracker.onEventGrouponHomeTabClick(this.fragment.tabs.get(position).id);
    }
}
