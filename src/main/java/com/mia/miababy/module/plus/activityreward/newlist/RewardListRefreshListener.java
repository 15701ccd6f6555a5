/*
 * Reloads the list through the fragment's lazyLoad whenever a pull-to-refresh gesture fires, the
 * same entry point the error retry uses.
 */
package com.mia.miababy.module.plus.activityreward.newlist;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class RewardListRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final RewardListFragment fragment;

    RewardListRefreshListener(RewardListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onRefresh(PullToRefreshBase base) {
        fragment.lazyLoad();
    }
}
