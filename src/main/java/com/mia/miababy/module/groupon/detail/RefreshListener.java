/*
 * Pull-to-refresh handler that asks the detail activity to reload its data by calling
 * loadData(true).
 */
package com.mia.miababy.module.groupon.detail;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener {
  final GrouponDetailActivity activity;

  RefreshListener(GrouponDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(PullToRefreshBase refreshView) {
    activity.loadData(true);
  }
}
