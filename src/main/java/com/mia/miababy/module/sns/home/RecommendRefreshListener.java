package com.mia.miababy.module.sns.home;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

/**
 * Pulling the group list reloads it from its first page.
 */
final class RecommendRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MYGroupRecommendFragment fragment;

    RecommendRefreshListener(MYGroupRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.refreshAll();
    }
}
