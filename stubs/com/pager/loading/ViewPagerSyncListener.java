// Stand-in for the page-loading helper com.pager.loading (no registry serves it): a ViewPager page listener that asks its loader for the next page when the last page is reached going forward, and for the previous one when the first is reached going back.
package com.pager.loading;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

public class ViewPagerSyncListener implements ViewPager.OnPageChangeListener {
    private final PagerAdapter adapter;
    private final PageLoader loader;
    private int position;

    public ViewPagerSyncListener(PagerAdapter adapter, PageLoader loader, int startPosition) {
        this.adapter = adapter;
        this.loader = loader;
        this.position = startPosition;
    }

    @Override
    public void onPageSelected(int selected) {
        boolean forward = selected > position;
        position = selected;
        if (forward && selected >= adapter.getCount() - 1) {
            loader.loadNext();
        } else if (!forward && selected <= 0) {
            loader.loadPrevious();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
