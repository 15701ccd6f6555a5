/*
 * Keeps the tab strip in step with the pager: on each page change it logs the tab's extend_id,
 * marks that tab selected in the adapter, stores its index and redraws the strip.
 */
package com.mia.miababy.module.sns.home;

import android.support.v4.view.ViewPager;

import com.mia.miababy.utils.analytics.EventTracker;

final class DiscoveryTabPageListener extends ViewPager.SimpleOnPageChangeListener {

    final SNSHomeDiscoveryFragment fragment;

    DiscoveryTabPageListener(SNSHomeDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // position must be a valid index into navigationTabs.
        EventTracker.onEventMYGroupHomeTabClick(fragment.navigationTabs.get(position).extend_id);
        fragment.tabAdapter.selectedTab = fragment.navigationTabs.get(position);
        fragment.selectedIndex = position;
        fragment.tabAdapter.notifyDataSetChanged();
    }

}
