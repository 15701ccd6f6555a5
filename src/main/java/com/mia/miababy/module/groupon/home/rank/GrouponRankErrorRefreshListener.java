/*
 * Retries a failed rank list load: when the refresh control on the adapter's error view is
 * clicked, this asks the owning fragment to reload its data.
 */
package com.mia.miababy.module.groupon.home.rank;

import com.mia.miababy.module.base.MYBaseQuickAdapter;

final class GrouponRankErrorRefreshListener implements MYBaseQuickAdapter.OnErrorRefreshClickListener {
    final GrouponRankListFragment fragment;

    GrouponRankErrorRefreshListener(GrouponRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.fragment.reloadData();
    }
}
