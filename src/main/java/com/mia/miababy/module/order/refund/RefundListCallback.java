/*
 * Reacts to loading the refund list into RefundListFragment: it clears the refreshing and
 * requesting state, shows content or an error page, and passes the data to the fragment.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderReturnListDto;
import com.mia.miababy.utils.EventDispatcher;

final class RefundListCallback extends ApiCallbacks.ResponseCallback<OrderReturnListDto> {
	private final RefundListFragment fragment;

	RefundListCallback(RefundListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onSuccess(BaseDTO dto) {
		this.fragment.pageLoadingView.showContent();
		RefundListFragment.onListLoaded(this.fragment, dto);
	}

	@Override
	public final void onStart() {
		// Ends the pull-to-refresh animation and clears the requesting flag. Without this, the
		// fragment would treat a request as still running.
		this.fragment.listView.onRefreshComplete();
		this.fragment.requesting = false;
		this.fragment.pageLoadingView.hideLoading();
	}

	@Override
	public final void onError(VolleyError error) {
		// A full-page network error appears only when no orders are shown yet. With rows already
		// visible, the base class handles the error so the loaded list stays on screen.
		if (this.fragment.adapter.getOrders().isEmpty()) {
			this.fragment.pageLoadingView.showNetworkError();
		} else {
			super.onError(error);
		}
	}

	@Override
	public final void onAlert(BaseDTO data) {
		if (this.fragment.adapter.getOrders().isEmpty()) {
			this.fragment.pageLoadingView.showNetworkError();
		}
	}

	@Override
	public final void onLoginExpired() {
		super.onLoginExpired();
		// Registers the fragment as the login target with request value 1000, so the list can be
		// reloaded after the user logs in again.
		EventDispatcher.setLoginTarget(this.fragment, 1000);
	}
}
