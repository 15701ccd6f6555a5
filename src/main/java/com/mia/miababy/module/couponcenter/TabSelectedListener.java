/*
 * Keeps GrabCouponsItemView's selectedIndex, the styling of each tab's custom view and the
 * ViewPager page in step with TabLayout selection changes.
 */
package com.mia.miababy.module.couponcenter;

import android.support.design.widget.TabLayout;

final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    final GrabCouponsItemView itemView;

    TabSelectedListener(GrabCouponsItemView itemView) {
        this.itemView = itemView;
    }

    public final void onTabSelected(TabLayout.Tab tab) {
        // Selection records the index, styles the new tab and jumps the ViewPager to the same page
        // without animation (false).
        this.itemView.selectedIndex = tab.getPosition();
        GrabCouponsTabView tabView = (GrabCouponsTabView) tab.getCustomView();
        // Tabs without a custom view skip the styling but still drive the pager below.
        if (tabView != null) {
            tabView.applySelectedStyle(true);
        }
        this.itemView.viewPager.setCurrentItem(tab.getPosition(), false);
    }

    /**
     * Unselect only restyles; selectedIndex is left for the next onTabSelected to overwrite.
     */
    public final void onTabUnselected(TabLayout.Tab tab) {
        GrabCouponsTabView tabView = (GrabCouponsTabView) tab.getCustomView();
        if (tabView != null) {
            tabView.applySelectedStyle(false);
        }
    }

    public final void onTabReselected(TabLayout.Tab tab) {
        // Reselect records the index and restyles the tab but does not call setCurrentItem.
        this.itemView.selectedIndex = tab.getPosition();
        GrabCouponsTabView tabView = (GrabCouponsTabView) tab.getCustomView();
        if (tabView != null) {
            tabView.applySelectedStyle(true);
        }
    }
}
