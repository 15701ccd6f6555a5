/*
 * Keeps tab text styling in step with selection in the banner collection view: selecting applies
 * the selected style and unselecting reverts it.
 */
package com.mia.miababy.module.plus.shop;

import android.support.design.widget.TabLayout;

final class BannerTabListener implements TabLayout.OnTabSelectedListener {
    final NewPlusShopBannerCollectIemView owner;

    BannerTabListener(NewPlusShopBannerCollectIemView view) {
        owner = view;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        NewPlusShopBannerCollectIemView.updateTabTextStyle(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        NewPlusShopBannerCollectIemView.updateTabTextStyle(tab, false);
    }

    /**
     * Reselection changes nothing, since the tab already carries the selected style.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
