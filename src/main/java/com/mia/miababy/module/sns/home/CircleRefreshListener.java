package com.mia.miababy.module.sns.home;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

/**
 * Pulling the mia circle's list reloads its first page.
 */
final class CircleRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final BrandMiaCircleActivity activity;

    CircleRefreshListener(BrandMiaCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.adapter.refresh();
    }
}
