package com.mia.miababy.module.sns.old.subjectwidget;

import android.support.v4.view.ViewPager;

/**
 * Marks the shown page's tab selected and the others not.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MYGroupWidgetTab tab;

    PageChangeListener(MYGroupWidgetTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        for (int i = 0; i < tab.tabCount; i++) {
            tab.tabItems[i].getmTabText().setSelected(i == position);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
