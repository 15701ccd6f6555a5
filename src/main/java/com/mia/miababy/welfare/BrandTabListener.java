/*
 * Handles taps on the brand title tabs: selecting a tab or tapping the current one again both mark
 * its position in the title view, then notify that view's listener if one is set.
 */
package com.mia.miababy.welfare;

import android.support.design.widget.TabLayout;

final class BrandTabListener implements TabLayout.OnTabSelectedListener {
    final WelfareBrandTitleView titleView;

    BrandTabListener(WelfareBrandTitleView welfareBrandTitleView) {
        this.titleView = welfareBrandTitleView;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.titleView.selectTab(tab.getPosition());
        if (this.titleView.mListener != null) {
            // The listener gets the tab's tag, not its position; the tag must hold an Integer, and
            // a null tag throws when unboxed into the int parameter.
            this.titleView.mListener.onPositionSelected((Integer) tab.getTag());
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        this.titleView.selectTab(tab.getPosition());
        if (this.titleView.mListener != null) {
            this.titleView.mListener.onPositionSelected((Integer) tab.getTag());
        }
    }
}
