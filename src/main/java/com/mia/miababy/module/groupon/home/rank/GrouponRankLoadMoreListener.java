/*
 * On load-more events, requests the page stored in the fragment's page field. It does nothing once
 * hasNoMore is set. Overlapping requests are dropped by requestPage.
 */
package com.mia.miababy.module.groupon.home.rank;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class GrouponRankLoadMoreListener implements OnLoadMoreListener {
    final GrouponRankListFragment fragment;

    GrouponRankLoadMoreListener(GrouponRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!this.fragment.hasNoMore) {
            GrouponRankListFragment.loadPage(this.fragment, this.fragment.page);
        }
    }
}
