/*
 * Pull-to-refresh handler that asks the channel fragment to reload its data in "refresh" mode.
 */
package com.mia.miababy.module.sns.home;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class GroupChannelRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final MYGroupChannelFragment fragment;

    GroupChannelRefreshListener(MYGroupChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.fragment.loadData("refresh");
    }
}
