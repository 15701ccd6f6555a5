/*
 * Retry handler for the page loading view's error state; each retry tap calls the activity's
 * loadData again.
 */
package com.mia.miababy.module.order.refund;

import com.mia.commons.widget.PageLoadingView;

final class ReturnsCommErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

	private final ReturnsCommActivity activity;

	ReturnsCommErrorRefreshListener(ReturnsCommActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorRefreshClick() {
		this.activity.loadData();
	}
}
