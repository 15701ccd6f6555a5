/*
 * When the user pages the ViewPager, records the selected index and logs a click event for the tab
 * at that position. It then updates the tab state and expands the header.
 */
package com.mia.miababy.module.homepage.ui;

import android.support.v4.view.ViewPager;

import com.mia.miababy.model.MYNavigationTab;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * TabLayout 页面切换监听器。
 * <p>监听 ViewPager 页面切换事件，更新选中索引并触发导航埋点统计。</p>
 */
final class HomeTabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final HomeTabFragment fragment;

    HomeTabPageChangeListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.selectedIndex = position;
        // position indexes navTabs directly, so pages and tabs must be in the same order.
        MYNavigationTab MYNavigationTab = fragment.navTabs.get(position);
        /** 统计Navigation点击 */
        EventTracker.onEventHomeTabClick(MYNavigationTab);
        HomeTabFragment.updateCurrentTabState();
        HomeTabFragment.expandHeader(fragment);
    }
}
