/*
 * Tapping refresh on the page-loading error view reloads the reward list from page 1, which
 * RewardListCallback treats as a full reset.
 */
package com.mia.miababy.module.plus.activityreward.list;

import com.mia.commons.widget.PageLoadingView;

final class ErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener{
    final PlusActivityRewardFragment fragment;

    ErrorRefreshListener(PlusActivityRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.fragment.loadPage(1);
    }
}
