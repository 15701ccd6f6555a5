/*
 * Forwards the adapter's load-more request to HomeListFragment.loadMoreRecommend.
 */
package com.mia.miababy.module.homepage.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final HomeListFragment fragment;

    ListLoadMoreListener(HomeListFragment homeListFragment) {
        this.fragment = homeListFragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        this.fragment.loadMoreRecommend();
    }
}
