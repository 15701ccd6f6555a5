/*
 * Reacts to HomeFragment's scroll. Once scrollY reaches 20, the recommend float hides with
 * animation. The layout's current vertical offset is stored in selectedTab before
 * notifySelectedTab updates the tabs from it.
 */
package com.mia.miababy.module.homepage.ui;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

final class HomeScrollListener implements ConsecutiveScrollerLayout.OnScrollChangeListener {
    final HomeFragment fragment;

    HomeScrollListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onScrollChange(int scrollY) {
        if (scrollY >= 20) {
            this.fragment.recommendView.hideWithAnimation();
        }
        this.fragment.selectedTab = this.fragment.scrollLayout.computeVerticalScrollOffset();
        this.fragment.notifySelectedTab();
    }
}
