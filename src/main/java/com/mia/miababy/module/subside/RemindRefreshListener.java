package com.mia.miababy.module.subside;

import com.mia.commons.widget.ptr.PullToRefreshBase;

/**
 * Pull-to-refresh reloads the remind list from the first page.
 */
final class RemindRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final MyRemindProductListFragment fragment;

    RemindRefreshListener(MyRemindProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        fragment.refresh();
    }
}
