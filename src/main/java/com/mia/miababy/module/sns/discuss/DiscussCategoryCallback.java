/*
 * Fills the discussion list screen's category tabs from a category response and switches the page
 * between its empty, error and content states. Categories are appended to the activity's tabs
 * list, which the pager adapter and tab strip are then refreshed from. Alerts and errors fall back
 * to the base handling only when some tabs already exist.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.DiscussCategoryDto;

final class DiscussCategoryCallback extends ApiCallbacks.ResponseCallback {
    final SNSDiscussListActivity activity;

    DiscussCategoryCallback(SNSDiscussListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        DiscussCategoryDto discussCategoryDto = (DiscussCategoryDto) baseDTO;
        if (!(discussCategoryDto == null || discussCategoryDto.content == null || discussCategoryDto.content.navList == null || discussCategoryDto.content.navList.isEmpty())) {
            // New categories are appended, not replacing existing ones, so repeated responses add
            // to the tabs already held.
            this.activity.tabs.addAll(discussCategoryDto.content.navList);
        }
        // The check runs after the append, so an empty response still shows content if tabs were
        // already held.
        if (this.activity.tabs.isEmpty()) {
            this.activity.tabLayoutArea.setVisibility(View.GONE);
            this.activity.pageLoadingView.showEmpty();
            return;
        }
        this.activity.tabLayoutArea.setVisibility(View.VISIBLE);
        this.activity.pageLoadingView.showContent();
        // The pager adapter and strip are both notified before setCurrentItem, so the page at
        // tabIndex exists when it is selected.
        this.activity.pagerAdapter.notifyDataSetChanged();
        this.activity.tabStrip.notifyDataSetChanged();
        this.activity.viewPager.setCurrentItem(this.activity.tabIndex);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // With no tabs yet, the empty state is shown in place of the base alert handling.
        if (this.activity.tabs.isEmpty()) {
            this.activity.tabLayoutArea.setVisibility(View.GONE);
            this.activity.pageLoadingView.showEmpty();
            return;
        }
        super.onAlert(baseDTO);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        if (this.activity.tabs.isEmpty()) {
            // Unlike the alert path, only the tab strip is hidden here, and the network error view
            // is shown.
            this.activity.tabStrip.setVisibility(View.GONE);
            this.activity.pageLoadingView.showNetworkError();
            return;
        }
        super.onError(volleyError);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
