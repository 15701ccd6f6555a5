/*
 * Sets pageIndex back to 1 before reloading, so the callback clears the list and does not append
 * to it.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class SupportedUserRefreshListener implements PullToRefreshBase.OnRefreshListener{

	final GrouponSupportedUserListActivity activity;

	SupportedUserRefreshListener(GrouponSupportedUserListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		activity.pageIndex = 1;
		activity.loadData();
	}
}
