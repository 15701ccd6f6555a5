/*
 * When the BaseQuickAdapter asks for more items at the end of the list, this listener calls
 * HomeRecommendFragment.loadData().
 */
package com.mia.miababy.module.homepage.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 推荐购列表加载更多监听器。
 */
final class HomeRecommendLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final HomeRecommendFragment fragment;

    HomeRecommendLoadMoreListener(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        fragment.loadData();
    }
}
