/*
 * Answers a pull-to-refresh gesture by asking the New99 list activity to load page 1 again; any
 * reset of current rows is left to loadPage.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class GrouponNew99RefreshListener implements PullToRefreshBase.OnRefreshListener {

    final GrouponNew99ListActivity activity;

    GrouponNew99RefreshListener(GrouponNew99ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.loadPage(1);
    }
}
