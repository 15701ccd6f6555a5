package com.mia.miababy.module.couponcenter;

import android.support.design.widget.TabLayout;

/**
 * Keeps selectedIndex, the tab style and the pager in sync with the tab the user picks.
 */
final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    final GrabCouponsItemView itemView;

    TabSelectedListener(GrabCouponsItemView grabcouponsitemview) {
        this.itemView = grabcouponsitemview;
    }

    public final void onTabSelected(TabLayout.Tab tab) {
        this.itemView.selectedIndex = tab.getPosition();
        GrabCouponsTabView grabcouponstabview = (GrabCouponsTabView) tab.getCustomView();
        if (grabcouponstabview != null) {
            grabcouponstabview.applySelectedStyle(true);
        }
        // Passing false switches the page without a scroll animation.
        this.itemView.viewPager.setCurrentItem(tab.getPosition(), false);
    }

    public final void onTabUnselected(TabLayout.Tab tab) {
        GrabCouponsTabView grabcouponstabview = (GrabCouponsTabView) tab.getCustomView();
        if (grabcouponstabview != null) {
            grabcouponstabview.applySelectedStyle(false);
        }
    }

    /**
     * A reselect restyles the tab again but does not move the pager.
     */
    public final void onTabReselected(TabLayout.Tab tab) {
        this.itemView.selectedIndex = tab.getPosition();
        GrabCouponsTabView grabcouponstabview = (GrabCouponsTabView) tab.getCustomView();
        if (grabcouponstabview != null) {
            grabcouponstabview.applySelectedStyle(true);
        }
    }
}
