package com.mia.miababy.module.virtualservice.detail;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of the brand header: one per data item, made by the header's page creator; with loop or
 * auto play the pages repeat over a large virtual range so swiping never reaches an end.
 */
final class ServiceBrandPagerAdapter extends PagerAdapter {

    private static final int LOOP_COUNT = 10000;

    final ServiceBrandDetailHeaderView headerView;

    ServiceBrandPagerAdapter(ServiceBrandDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    final int getRealCount() {
        return headerView.data == null ? 0 : headerView.data.size();
    }

    final int getRealPosition(int position) {
        int count = getRealCount();
        return count == 0 ? 0 : position % count;
    }

    @Override
    public int getCount() {
        int count = getRealCount();
        return (headerView.loopSlide || headerView.autoPlay) && count > 1 ? count * LOOP_COUNT : count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = headerView.strategy.createPageView(headerView.data.get(getRealPosition(position)));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
