package com.mia.miababy.module.brandshop;

import android.support.v4.view.ViewPager;

import com.mia.miababy.model.BrandShopCategoryInfo;

import java.util.ArrayList;

final class CategoryPageListener implements ViewPager.OnPageChangeListener {
    final BrandShopDetailActivity activity;

    CategoryPageListener(BrandShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Requires categoryInfos to be in the same order as the pager pages.
        this.activity.currentCategoryId = ((BrandShopCategoryInfo) this.activity.categoryInfos.get(i)).categoryId;
        ArrayList arrayList = (ArrayList) this.activity.categoryItemsCache.get(this.activity.currentCategoryId);
        // An empty cached list counts as missing and is requested again.
        if (arrayList == null || arrayList.isEmpty()) {
            BrandShopDetailActivity.loadCategoryItems(this.activity, this.activity.currentCategoryId);
            return;
        }
        // Copies the cache into the shown list so edits to the shown list leave the cache entry
        // alone.
        this.activity.categoryItems.clear();
        this.activity.categoryItems.addAll(arrayList);
        this.activity.categoryAdapter.notifyDataSetChanged();
    }
}
