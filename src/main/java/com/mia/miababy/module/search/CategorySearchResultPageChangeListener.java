/*
 * Relays page scrolling in the category search result pager to the activity's tab selection; the
 * selected and state callbacks do nothing.
 */
package com.mia.miababy.module.search;

import android.support.v4.view.ViewPager;

final class CategorySearchResultPageChangeListener implements ViewPager.OnPageChangeListener {
    final CategorySearchResultActivity activity;

    CategorySearchResultPageChangeListener(CategorySearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        // Runs on every scroll frame with the current page index, so the tab follows the drag
        // rather than waiting for the page to settle.
        CategorySearchResultActivity.onTabSelected(activity, position);
    }

    @Override
    public final void onPageSelected(int position) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
