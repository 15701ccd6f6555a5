/*
 * On pull-to-refresh, restarts the fragment's list through lazyLoad, which resets noMoreData and
 * nextPage and asks for page one.
 */
package com.mia.miababy.module.plus.activityreward.myreward;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener {
    final MyRewardFragment fragment;

    RefreshListener(MyRewardFragment myRewardFragment) {
        this.fragment = myRewardFragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        fragment.lazyLoad();
    }
}
