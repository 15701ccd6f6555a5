package com.mia.miababy.module.setting;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class RecommendAppRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final RecommendAppListActivity activity;

    RecommendAppRefreshListener(final RecommendAppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadData();
    }
}
