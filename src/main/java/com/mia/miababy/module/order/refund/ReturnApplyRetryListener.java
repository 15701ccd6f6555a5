package com.mia.miababy.module.order.refund;

import com.mia.commons.widget.PageLoadingView;

/**
 * Reloads the return application when the user taps retry on the loading view's error page, by
 * calling requestData on the activity.
 */
final class ReturnApplyRetryListener implements PageLoadingView.OnErrorRefreshClickListener {
	private final ReturnApplyActivity activity;

	ReturnApplyRetryListener(ReturnApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorRefreshClick() {
		this.activity.requestData();
	}
}
