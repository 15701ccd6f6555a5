/*
 * Loads the activity's stored next page on load-more, until a response sets loadedMore.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class OperationColumnLoadMoreListener implements OnLoadMoreListener{

	final GrouponOperationColumnActivity activity;

	OperationColumnLoadMoreListener(GrouponOperationColumnActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		if (!activity.loadedMore) {
			activity.loadPage(activity.page);
		}
	}
}
