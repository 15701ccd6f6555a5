/*
 * Tab listener for the remind activity that restyles tabs through the activity's static
 * setTabSelected, passing true for the newly selected tab and false for the one left.
 */
package com.mia.miababy.module.subside;

import android.support.design.widget.TabLayout;

final class MySubsideRemindTabListener implements TabLayout.OnTabSelectedListener {
    MySubsideRemindTabListener(MySubsideRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        MySubsideRemindActivity.setTabSelected(tab, true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        MySubsideRemindActivity.setTabSelected(tab, false);
    }

    final MySubsideRemindActivity activity;
}
