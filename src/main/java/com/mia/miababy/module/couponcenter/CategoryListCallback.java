package com.mia.miababy.module.couponcenter;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GetCategoryListDTO;
import com.mia.miababy.model.CouponCategoryItem;

/**
 * Handles the category list response that builds the tabs and pages of the coupon center.
 */
final class CategoryListCallback extends ApiCallbacks.ResponseCallback {

    final CouponCenterActivity activity;

    CategoryListCallback(CouponCenterActivity couponCenterActivity) {
        this.activity = couponCenterActivity;
    }

    public final void onStart() {
        super.onStart();
        this.activity.isLoading = false;
        // The pull-to-refresh indicator is ended as soon as the request starts, not when it
        // finishes.
        this.activity.refreshContainer.onRefreshComplete();
    }

    public final void onData(BaseDTO baseDTO) {
        GetCategoryListDTO getCategoryListDTO = (GetCategoryListDTO) baseDTO;
        super.onData(getCategoryListDTO);
        // Old categories are cleared even when the new list is empty, so an empty reply leads to
        // the empty state.
        this.activity.categories.clear();
        if (!(getCategoryListDTO.content.category_list == null || getCategoryListDTO.content.category_list.isEmpty())) {
            this.activity.categories.addAll(getCategoryListDTO.content.category_list);
            this.activity.pagerAdapter.notifyDataSetChanged();
            this.activity.tabStrip.notifyDataSetChanged();
        }
        // Content shows only when at least one category exists, and the empty view replaces it
        // below.
        this.activity.loadingView.showContent(!this.activity.categories.isEmpty());
        if (this.activity.categories.isEmpty()) {
            this.activity.loadingView.showEmpty();
            return;
        } else {
            this.activity.headerView.setData(this.activity.centerLists);
        }
        // On a refresh, only the fragment of the current tab is reloaded; other pages reload when
        // they are opened.
        if (this.activity.hasRefreshed) {
            int currentItem = this.activity.viewPager.getCurrentItem();
            // Guards against a current index beyond a category list that has since shrunk.
            if (currentItem < this.activity.categories.size()) {
                CouponCategoryItem couponCategoryItem = this.activity.categories.get(currentItem);
                // Fragments are cached by category title, so two tabs with the same title share
                // one entry.
                if (this.activity.fragmentCache.containsKey(couponCategoryItem.title)) {
                    this.activity.fragmentCache.get(couponCategoryItem.title).reload();
                }
            }
        }
    }

    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        if (this.activity.categories.isEmpty()) {
            this.activity.loadingView.showNetworkError();
        }
    }
}
