/*
 * Page selection listener for BrandShopListActivity that only forwards to the superclass, so
 * selecting a page has no further effect here.
 */
package com.mia.miababy.module.brandshop;

import android.support.v4.view.ViewPager;

final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final BrandShopListActivity activity;

    PageChangeListener(BrandShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
    }
}
