package com.mia.miababy.module.virtualservice.detail;

import android.support.v4.view.ViewPager;

final class ServiceBrandPageChangeListener implements ViewPager.OnPageChangeListener {

    final ServiceBrandDetailHeaderView headerView;

    ServiceBrandPageChangeListener(ServiceBrandDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Positions past the adapter count wrap modulo the count; with 4 pages, position 9 becomes
        // 1.
        int pos = position;
        if (pos != 0) {
            pos = position % headerView.pagerAdapter.getCount();
        }
        headerView.updateIndicator(pos);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageSelected(int position) {

    }
}
