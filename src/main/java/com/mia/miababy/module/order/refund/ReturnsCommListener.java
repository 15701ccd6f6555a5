/*
 * Response callback that fills ReturnsCommActivity's shared items list from the response's
 * comm_list and then refreshes the activity's adapter. onStart ends the pull-to-refresh and clears
 * the activity's loading flag.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReturnsCommDto;

final class ReturnsCommListener extends ApiCallbacks.ResponseCallback {

	final ReturnsCommActivity activity;

	ReturnsCommListener(ReturnsCommActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO data) {
		ReturnsCommDto returnsCommDto = (ReturnsCommDto)data;
		super.onData(returnsCommDto);
		
		// A null or empty comm_list keeps the items already shown instead of clearing them.
		if(returnsCommDto.content.comm_list != null && !returnsCommDto.content.comm_list.isEmpty()){
			this.activity.items.clear();
			this.activity.items.addAll(returnsCommDto.content.comm_list);
		}
		
		// The content view is shown when items exist and the empty view when none do, for example
		// after a first load that returned nothing.
		this.activity.pageView.showContent(!this.activity.items.isEmpty());
		this.activity.pageView.showEmpty(this.activity.items.isEmpty());
		this.activity.adapter.notifyDataSetChanged();
	}
	
	@Override
	public final void onStart() {
		super.onStart();
		
		this.activity.listView.onRefreshComplete();
		this.activity.loading = false;
	}
	
	@Override
	public final void onAlert(BaseDTO data) {
		super.onAlert(data);
		// An alert keeps the current items on screen when there are any; only an empty list is
		// replaced by the network-error view.
		if(!this.activity.items.isEmpty()){
			return ;
		}
		this.activity.pageView.showNetworkError();
	}
	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		// Same rule as for alerts: existing items stay visible after a network error.
		if(!this.activity.items.isEmpty()){
			return ;
		}
		this.activity.pageView.showNetworkError();
	}
	
	
	
}
