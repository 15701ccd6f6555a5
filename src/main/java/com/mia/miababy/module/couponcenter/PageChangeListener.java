/*
 * ViewPager page-change listener that holds a GrabCouponsItemView reference; all three callbacks
 * have empty bodies, so page scrolling and selection change nothing here.
 */
package com.mia.miababy.module.couponcenter;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final GrabCouponsItemView itemView;

    PageChangeListener(GrabCouponsItemView itemView) {
        this.itemView = itemView;
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageSelected(int position) {
    }

    public final void onPageScrollStateChanged(int state) {
    }
}
