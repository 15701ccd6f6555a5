/*
 * Receives one page of the reward list and folds it into the fragment's shared state: rewards,
 * currentPage, noMore and loading. Page 1 replaces the list and later pages append to it. The
 * loading view then switches between the empty, content and network-error states. The requested
 * page number is fixed when the callback is built.
 */
package com.mia.miababy.module.plus.activityreward.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SaleIncentivesListDTO;

final class RewardListCallback extends ApiCallbacks.ResponseCallback {
    final int page;
    final PlusActivityRewardFragment fragment;

    RewardListCallback(PlusActivityRewardFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO data) {
        final SaleIncentivesListDTO dto = (SaleIncentivesListDTO) data;
        super.onData(dto);

        // Page 1 means a first load or a refresh, so the old rows are dropped and paging starts
        // over.
        if (this.page == 1) {
            this.fragment.noMore = false;
            this.fragment.rewards.clear();
        }
        // A non-empty page advances currentPage; an empty or missing one sets noMore to true,
        // which stops further load-more calls.
        if (dto.content != null && dto.content.plus_sales_reward != null && !dto.content.plus_sales_reward.isEmpty()) {
            this.fragment.rewards.addAll(dto.content.plus_sales_reward);
            // Example: a non-empty page 3 sets currentPage to 4, which the next load-more call
            // requests.
            this.fragment.currentPage = this.page + 1;
        } else {
            this.fragment.noMore = true;
        }

        // An empty list after this page shows the empty state; otherwise the content is shown.
        this.fragment.loadingView.showEmpty(this.fragment.rewards.isEmpty());
        this.fragment.loadingView.showContent(!this.fragment.rewards.isEmpty());

        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.listView.refreshComplete();
        this.fragment.loading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        // With no rows to keep on screen, the full-page error with its refresh button replaces the
        // base handling; onAlert below follows the same rule.
        if (this.fragment.rewards.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO data) {
        if (this.fragment.rewards.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        } else {
            super.onAlert(data);
        }
    }
}
