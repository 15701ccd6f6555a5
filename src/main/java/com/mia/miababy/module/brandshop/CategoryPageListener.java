/*
 * Responds when the user pages between categories. Selecting a page records that page's categoryId
 * as current, then shows its products from categoryItemsCache or fetches them through
 * loadCategoryItems. Only onPageSelected does any work.
 */
package com.mia.miababy.module.brandshop;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;

final class CategoryPageListener implements ViewPager.OnPageChangeListener {
    final BrandShopDetailActivity activity;

    CategoryPageListener(BrandShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.currentCategoryId = this.activity.categoryInfos.get(position).categoryId;
        ArrayList arrayList = this.activity.categoryItemsCache.get(this.activity.currentCategoryId);
        // A missing or empty cache entry triggers a fetch, and the fetch's callback later fills
        // both categoryItems and the cache.
        if (arrayList == null || arrayList.isEmpty()) {
            BrandShopDetailActivity.loadCategoryItems(this.activity, this.activity.currentCategoryId);
            return;
        }
        this.activity.categoryItems.clear();
        this.activity.categoryItems.addAll(arrayList);
        this.activity.categoryAdapter.notifyDataSetChanged();
    }
}
