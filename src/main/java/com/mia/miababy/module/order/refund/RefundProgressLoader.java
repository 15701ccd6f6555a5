/*
 * Drives page loading for RefundProgressActivity. Every load, including load-more, queries the
 * refund progress endpoint for the activity's order code, and the activity's inner
 * RefundProgressCallback receives the result. The remaining hooks switch the activity's loading
 * view between content, hidden loading and network error, and refresh its adapter.
 */
package com.mia.miababy.module.order.refund;

import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.RefundFollowProgress;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class RefundProgressLoader extends RequestAdapter.ListLoadCallback {
	private final RefundProgressActivity activity;

	RefundProgressLoader(RefundProgressActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onDataLoaded(ArrayList<? extends MYData> data) {
		// The data argument is not read here. This only reveals the content and redraws the
		// adapter the activity already holds.
		this.activity.loadingView.showContent();
		this.activity.adapter.notifyDataSetChanged();
	}

	@Override
	protected final void onLoadMoreDone(ArrayList<? extends MYData> data) {
		this.onDataLoaded(data);
	}

	@Override
	public final void loadMore(RequestAdapter.PageRequest request) {
		// Load-more reuses the same request as the first load, and the parameters carry no page
		// value of their own. Only the request object handed to the callback differs.
		this.loadData(request);
	}

	public final void onFirstRequest(RequestAdapter.PageRequest request) {
	}

	@Override
	public final void loadData(RequestAdapter.PageRequest request) {
		String orderCode = this.activity.orderId;
		// The callback is an inner class of the activity, so it is created through the activity
		// instance and receives this request so the result can be matched to it.
		RefundProgressActivity.RefundProgressCallback callback = this.activity.new RefundProgressCallback(request);
		Map<String, Object> params = new HashMap<>();
		params.put("order_code", orderCode);
		ReturnProductApi.getHost("/refund/queryProgress/", RefundFollowProgress.class, callback, params);
	}

	@Override
	protected final void onRequestFinish() {
		this.activity.loadingView.hideLoading();
	}

	@Override
	protected final void showError() {
		// A failed load replaces the page with the network-error view, whatever was shown before.
		this.activity.loadingView.showNetworkError();
	}
}
