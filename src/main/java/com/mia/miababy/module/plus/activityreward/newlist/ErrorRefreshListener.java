/*
 * Retry handler for the page loading view's error state: a tap asks the activity to request the
 * reward tabs again through loadTabs.
 */
package com.mia.miababy.module.plus.activityreward.newlist;

import com.mia.commons.widget.PageLoadingView;

final class ErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
	final PlusActivityRewardNewListActivity activity;

	ErrorRefreshListener(PlusActivityRewardNewListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorRefreshClick() {
		this.activity.loadTabs();
	}
}
