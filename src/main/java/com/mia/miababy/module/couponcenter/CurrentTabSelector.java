package com.mia.miababy.module.couponcenter;

import android.support.design.widget.TabLayout;

/**
 * Selects the tab at selectedIndex again, for example after the tabs are rebuilt.
 */
final class CurrentTabSelector implements Runnable {

    final GrabCouponsItemView itemView;

    CurrentTabSelector(GrabCouponsItemView grabcouponsitemview) {
        this.itemView = grabcouponsitemview;
    }

    public final void run() {
        // selectedIndex must lie within the tab count, since a null tab would throw below.
        TabLayout.Tab tab = this.itemView.tabLayout.getTabAt(this.itemView.selectedIndex);
        GrabCouponsTabView grabcouponstabview = (GrabCouponsTabView) tab.getCustomView();
        if (grabcouponstabview != null) {
            grabcouponstabview.applySelectedStyle(true);
        }
        tab.select();
    }
}
