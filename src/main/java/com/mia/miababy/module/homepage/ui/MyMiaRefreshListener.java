/*
 * Pull-to-refresh handler that restarts paging from page 1, clears the end-reached flag, then
 * reloads the whole My Mia page.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.commons.widget.ptr.PullToRefreshBase;

/**
 * 下拉刷新监听器。
 */
final class MyMiaRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final MyMiaFragment fragment;

    MyMiaRefreshListener(MyMiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        fragment.dataManager.page = 1;
        fragment.dataManager.endReached = false;
        MyMiaFragment.reloadAll(fragment);
    }
}
