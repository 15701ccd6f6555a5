/*
 * Reloads the fragment's list from page 1 on pull-to-refresh. The callback clears the old items
 * only when a non-empty first page arrives.
 */
package com.mia.miababy.module.plus.salesreward;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class FragmentRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final PlusSalesrewardListFragment fragment;

    FragmentRefreshListener(PlusSalesrewardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        fragment.loadData(1);
    }
}
