/*
 * Fetches the next supported-user page on load-more while hasMore is false.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class SupportedUserLoadMoreListener implements OnLoadMoreListener{

	final GrouponSupportedUserListActivity activity;

	SupportedUserLoadMoreListener(GrouponSupportedUserListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		if (!activity.hasMore) {
			activity.loadData();
		}
	}
}
