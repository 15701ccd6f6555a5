/*
 * Retry handler for ReturnsLogisticsActivity's page loading view; tapping refresh in the error
 * state calls the activity's loadData again.
 */
package com.mia.miababy.module.order.refund;

import com.mia.commons.widget.PageLoadingView;

final class ReturnsLogisticsErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

	private final ReturnsLogisticsActivity activity;

	ReturnsLogisticsErrorRefreshListener(ReturnsLogisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorRefreshClick() {
		this.activity.loadData();
	}
}
