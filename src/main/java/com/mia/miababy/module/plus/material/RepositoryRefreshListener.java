/*
 * Pull-to-refresh handler that reloads the repository list from page 1, ignoring the pull while a
 * load is already running.
 */
package com.mia.miababy.module.plus.material;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class RepositoryRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final PlusMaterialRepositoryFragment fragment;

    RepositoryRefreshListener(PlusMaterialRepositoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        if (fragment.loading) {
            return;
        }

        // Resetting page before loadData makes the fragment fetch the first page again.
        fragment.page = 1;
        fragment.loadData();
    }
}
