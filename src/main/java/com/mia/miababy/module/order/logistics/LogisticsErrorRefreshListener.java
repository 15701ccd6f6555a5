/*
 * Retries the logistics request when the loading view's error-refresh control is tapped, by
 * calling the activity's loadLogistics again.
 */
package com.mia.miababy.module.order.logistics;

import com.mia.commons.widget.PageLoadingView;

final class LogisticsErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
	final LogisticsActivity activity;

	LogisticsErrorRefreshListener(LogisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorRefreshClick() {
		this.activity.loadLogistics();
	}
}
