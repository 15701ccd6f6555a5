package com.mia.miababy.module.personal.member;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MiBeanCouponCategoryDTO;

/**
 * Shows the coupon categories as the screen's tabs and opens the tab the link asked for; without
 * categories, or on failure, the page shows its error.
 */
final class MiBeanCouponCategoryCallback extends ApiCallbacks.ResponseCallback<MiBeanCouponCategoryDTO> {
    final MemberMiBeanCouponActivity activity;

    MiBeanCouponCategoryCallback(MemberMiBeanCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(MiBeanCouponCategoryDTO dto) {
        activity.isLoading = false;
        if (dto.content == null || dto.content.categorys == null || dto.content.categorys.isEmpty()) {
            activity.loadingView.showNetworkError();
            return;
        }
        activity.categories = dto.content.categorys;
        activity.pagerAdapter.notifyDataSetChanged();
        activity.tabStrip.setViewPager(activity.viewPager);
        if (activity.selectedTab < activity.categories.size()) {
            activity.viewPager.setCurrentItem(activity.selectedTab, false);
        }
        activity.loadingView.showContent();
    }

    @Override
    public final void onAlert(BaseDTO result) {
        super.onAlert(result);
        activity.isLoading = false;
        activity.loadingView.showNetworkError();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        activity.isLoading = false;
        activity.loadingView.showNetworkError();
    }
}
