/*
 * Updates the home search product activity when its pager settles on a page and records it in
 * currentPosition. Page 0 shows the category filter and deselects the koubei text. Other pages
 * select that text, hide the filter and use a zero minimum toolbar height.
 */
package com.mia.miababy.module.search;

import android.support.v4.view.ViewPager;
import android.view.View;

final class HomeSearchProductPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeSearchProductActivity activity;

    HomeSearchProductPageChangeListener(HomeSearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPx) {

    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentPosition = position;
        final boolean isZeroPosition = position == 0;
        // On page 0 the toolbar's minimum height is 45 only while the top image is not shown;
        // every other case uses 0.
        if (isZeroPosition) {
            activity.kouBeiText.setSelected(false);
            activity.categoryFilterView.setVisibility(View.VISIBLE);
            if (activity.topImage.isShown()) {
                activity.setToolbarMinHeight(0);
            } else {
                activity.setToolbarMinHeight(45);
            }
        } else {
            activity.setToolbarMinHeight(0);
            activity.kouBeiText.setSelected(true);
            activity.categoryFilterView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
