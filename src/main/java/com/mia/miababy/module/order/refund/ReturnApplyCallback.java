/*
 * Handles the response of the return-application request for ReturnApplyActivity. It passes the
 * loaded content to the activity, shows the network error page on failure, and registers the
 * activity for login when the session has expired.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReturnApplyContent;
import com.mia.miababy.utils.EventDispatcher;

final class ReturnApplyCallback extends ApiCallbacks.ResponseCallback {
	private final ReturnApplyActivity activity;

	ReturnApplyCallback(ReturnApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO dto) {
		ReturnApplyActivity applyActivity = this.activity;
		// The cast assumes the response was parsed as ReturnApplyContent. The base onData runs
		// before the activity receives content.content.
		ReturnApplyContent content = (ReturnApplyContent) dto;
		super.onData(content);
		applyActivity.onDataLoaded(content.content);
	}

	@Override
	public final void onError(VolleyError error) {
		this.activity.loadingView.showNetworkError();
	}

	@Override
	public final void onStart() {
		super.onStart();
		ReturnApplyActivity applyActivity = this.activity;
		// Clearing requesting lets the activity send a new request, for example from the retry
		// listener.
		applyActivity.loadingView.showContent();
		applyActivity.requesting = false;
	}

	@Override
	public final void onLoginExpired() {
		super.onLoginExpired();
		EventDispatcher.registerLoginTarget(this.activity);
	}
}
