/*
 * Applies one page of the groupon order list reply to its GrouponOrderListFragment. It replaces or
 * appends rows, advances the page, flags the end of data, and switches the loading view between
 * content, empty and network error.
 */
package com.mia.miababy.module.groupon.order;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponOrderListDto;
import com.mia.miababy.model.GrouponOrderItemInfo;

import java.util.ArrayList;

final class OrderListCallback extends ApiCallbacks.ResponseCallback {

	final GrouponOrderListFragment fragment;

	OrderListCallback(GrouponOrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onData(BaseDTO dto) {
		GrouponOrderListDto content = (GrouponOrderListDto) dto;
		this.fragment.loadingView.showContent();
		// A null or empty page marks the end of data, so onLoadMore stops asking for more.
		this.fragment.noMoreData = content.getOrderList() == null || content.getOrderList().isEmpty();

		// An empty first page means the user has no orders of this type.
		if(this.fragment.pageIndex == 1 && this.fragment.noMoreData) {
			this.fragment.loadingView.showEmpty();
		}
		if(this.fragment.pageIndex == 1) {
			this.fragment.orderList.clear();
		}
		// The page advances even when the reply was empty. Later load-more calls are blocked by
		// noMoreData instead.
		this.fragment.pageIndex++;
		ArrayList<GrouponOrderItemInfo> orderList = content.getOrderList();
		if (orderList != null && !orderList.isEmpty()) {
			this.fragment.orderList.addAll(orderList);
		}
		this.fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onError(VolleyError error) {
		// The error page appears only when nothing is shown. A failed load-more keeps the rows
		// already listed.
		if(fragment.orderList.isEmpty()) {
			fragment.loadingView.showNetworkError();
		}
	}

	@Override
	public final void onAlert(BaseDTO data) {
		this.onError(null);
	}

	@Override
	public final void onStart() {
		// Ends the pull-to-refresh animation and clears isLoading, the flag that loadOrders checks
		// before each request.
		this.fragment.listView.refreshComplete();
		this.fragment.isLoading = false;
	}
}
