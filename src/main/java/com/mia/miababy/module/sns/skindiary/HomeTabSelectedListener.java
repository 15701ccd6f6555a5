/*
 * Syncs the home tab row with the list. Select, reselect and unselect each update the tab
 * selection for that tab's position, and only a fresh selection also jumps the list to the
 * matching item.
 */
package com.mia.miababy.module.sns.skindiary;

import android.support.design.widget.TabLayout;

final class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final SkinDiaryHomeActivity activity;

    HomeTabSelectedListener(SkinDiaryHomeActivity skinDiaryHomeActivity) {
        this.activity = skinDiaryHomeActivity;
    }

    /**
     * No jump here, so tapping the current tab leaves the list where it is.
     */
    public void onTabReselected(TabLayout.Tab tab){
        this.activity.updateTabSelection(tab.getPosition());
    }

    public void onTabSelected(TabLayout.Tab tab){
        this.activity.updateTabSelection(tab.getPosition());
        this.activity.jumpToItem(tab.getPosition());
    }

    public void onTabUnselected(TabLayout.Tab tab){
        this.activity.updateTabSelection(tab.getPosition());
    }
}
