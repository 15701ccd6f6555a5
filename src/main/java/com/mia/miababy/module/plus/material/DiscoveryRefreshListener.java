package com.mia.miababy.module.plus.material;

import com.mia.commons.widget.ptr.PullToRefreshBase;

/**
 * Pull to refresh resets paging before loading, so the first page replaces the current list.
 */
final class DiscoveryRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final DiscoveryListFragment fragment;

    DiscoveryRefreshListener(DiscoveryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        // A refresh during a load is dropped, so the page in flight is still applied as its own.
        if (fragment.loading) {
            return;
        }
        // Must run before loadData, otherwise it would fetch the next page instead.
        fragment.page = 1;
        fragment.loadData();
    }
}
