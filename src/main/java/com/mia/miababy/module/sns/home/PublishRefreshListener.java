package com.mia.miababy.module.sns.home;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

/**
 * Pulling the user's own subjects reloads them from the first page.
 */
final class PublishRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MYGroupPublishFragment fragment;

    PublishRefreshListener(MYGroupPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 1;
        fragment.requestData();
    }
}
