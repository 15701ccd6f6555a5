/*
 * A pull-to-refresh gesture reloads page 1, and RewardListCallback then clears the held rewards
 * and noMore before adding the new page.
 */
package com.mia.miababy.module.plus.activityreward.list;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener{
    final PlusActivityRewardFragment fragment;

    RefreshListener(PlusActivityRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase base) {
        this.fragment.loadPage(1);
    }
}
