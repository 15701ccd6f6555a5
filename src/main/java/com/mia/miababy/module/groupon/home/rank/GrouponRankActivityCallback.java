/*
 * Handles the rank tab list response for the activity. It stores the share data and refreshes the
 * share button, then handles the tab list. A missing or empty list shows the network error state;
 * otherwise it replaces the tabs and builds a fresh pager adapter. Request errors and alerts both
 * end in the error state, where the retry listener can call loadTabs again.
 */
package com.mia.miababy.module.groupon.home.rank;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponHotsaleListTabDto;
import com.mia.miababy.model.GrouponHotSaleTab;

import java.util.List;

final class GrouponRankActivityCallback extends ApiCallbacks.ResponseCallback {
    final GrouponNewRankListActivity activity;

    GrouponRankActivityCallback(GrouponNewRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseDTO dto) {
        GrouponHotsaleListTabDto result = (GrouponHotsaleListTabDto) dto;
        super.onSuccess(result);
        // Share data is applied even when the tab list turns out to be empty.
        this.activity.shareInfo = result.content.groupon_share;
        this.activity.updateShareButton();
        List<GrouponHotSaleTab> tab = result.content.tab_info;
        if (tab == null || tab.isEmpty()) {
            this.activity.loadingView.showNetworkError();
        } else {
            this.activity.tabs.clear();
            this.activity.tabs.addAll(tab);
            this.activity.loadingView.showContent();
            // A new adapter is created on every successful load, so its counts and cached title
            // views match the replaced tabs.
            this.activity.pagerAdapter = this.activity.new GrouponRankPagerAdapter(this.activity.getSupportFragmentManager());
            this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
            this.activity.tabStrip.setViewPager(this.activity.viewPager);
        }
    }

    @Override
    public void onError(VolleyError error) {
        onAlert(null);
    }

    @Override
    public void onAlert(BaseDTO result) {
        super.onAlert(result);
        this.activity.loadingView.showNetworkError();
    }
}
