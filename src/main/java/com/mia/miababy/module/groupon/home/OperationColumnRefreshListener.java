/*
 * Reloads the operation column from the start through the activity's loadData on pull-to-refresh.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class OperationColumnRefreshListener implements PullToRefreshBase.OnRefreshListener{

	final GrouponOperationColumnActivity activity;

	OperationColumnRefreshListener(GrouponOperationColumnActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		activity.loadData();
	}
}
