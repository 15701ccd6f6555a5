/*
 * Runnable that re-applies the selection for GrabCouponsItemView's stored selectedIndex: it styles
 * that tab's custom view as selected, then calls select() on the tab so the TabLayout listeners
 * run.
 */
package com.mia.miababy.module.couponcenter;

import android.support.design.widget.TabLayout;

final class CurrentTabSelector implements Runnable {

    final GrabCouponsItemView itemView;

    CurrentTabSelector(GrabCouponsItemView itemView) {
        this.itemView = itemView;
    }

    public final void run() {
        TabLayout.Tab tab = this.itemView.tabLayout.getTabAt(this.itemView.selectedIndex);
        GrabCouponsTabView tabView = (GrabCouponsTabView) tab.getCustomView();
        if (tabView != null) {
            tabView.applySelectedStyle(true);
        }
        tab.select();
    }
}
