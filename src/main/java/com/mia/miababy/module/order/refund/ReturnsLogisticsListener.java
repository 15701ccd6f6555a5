/*
 * Response callback that fills ReturnsLogisticsActivity's shared items list from the after-sale
 * schedule response's returns_change_list, then updates the page state and the adapter. onStart
 * ends the pull-to-refresh and clears the activity's loading flag.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AfterSaleScheduleDto;
import com.mia.miababy.dto.BaseDTO;

final class ReturnsLogisticsListener extends ApiCallbacks.ResponseCallback {

	final ReturnsLogisticsActivity activity;

	ReturnsLogisticsListener(ReturnsLogisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO data) {
		AfterSaleScheduleDto afterSaleScheduleDto = (AfterSaleScheduleDto)data;
		super.onData(afterSaleScheduleDto);
		
		// A null or empty returns_change_list leaves the previous items in place instead of
		// clearing them.
		if(afterSaleScheduleDto.content.returns_change_list != null && !afterSaleScheduleDto.content.returns_change_list.isEmpty()){
			this.activity.items.clear();
			this.activity.items.addAll(afterSaleScheduleDto.content.returns_change_list);
		}
		
		// Exactly one of the content and empty views is shown, chosen by whether items is empty
		// after the update.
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
		// When items are already shown an alert keeps them; only an empty list gets the
		// network-error page.
		if(!this.activity.items.isEmpty()){
			return ;
		}
		this.activity.pageView.showNetworkError();
	}
	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		// Errors follow the same rule as alerts, so a failed refresh leaves existing items
		// visible.
		if(!this.activity.items.isEmpty()){
			return ;
		}
		this.activity.pageView.showNetworkError();
	}
	
	
	
}
