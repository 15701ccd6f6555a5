/*
 * Tab listener for the subsidy list activity that restyles tabs through the activity's static
 * setTabSelected, with true for the tab just chosen and false for the one left.
 */
package com.mia.miababy.module.subside;

import android.support.design.widget.TabLayout;

final class SubSideListTabListener implements TabLayout.OnTabSelectedListener {

    SubSideListTabListener(SubSideListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        SubSideListActivity.setTabSelected(tab, true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        SubSideListActivity.setTabSelected(tab, false);
    }

    final SubSideListActivity activity;
}
