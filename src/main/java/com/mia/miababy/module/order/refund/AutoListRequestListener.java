/*
 * Response callback for the list of orders that can be returned, bound to the auto return list
 * activity. Success shows the content and passes the response to onDataLoaded. onStart ends the
 * list refresh, clears the activity's loading flag and hides the loading view. Errors and alerts
 * replace the page with a network-error view only while the adapter holds no orders. An expired
 * login sets a login target with code 1000.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCanReturnListDto;
import com.mia.miababy.utils.EventDispatcher;

final class AutoListRequestListener extends ApiCallbacks.ResponseCallback<OrderCanReturnListDto> {

    final SalesReturnAutoListActivity activity;

    AutoListRequestListener(SalesReturnAutoListActivity activity) {
        this.activity = activity;
    }

    public final void onSuccess(BaseDTO data) {
        this.activity.pageView.showContent();
        SalesReturnAutoListActivity.onDataLoaded(activity, data);
    }
    
    public final void onStart() {
    	this.activity.listView.onRefreshComplete();
    	this.activity.loading = false;
        this.activity.pageView.hideLoading();
    }
    
    public final void onError(VolleyError error) {
        boolean empty = this.activity.adapter.getOrders().isEmpty();
        if(!empty) {
        	super.onError(error);
        } else {
        	this.activity.pageView.showNetworkError();
        }
    }
    
    public final void onAlert(BaseDTO data) {
        boolean empty = this.activity.adapter.getOrders().isEmpty();
        if(empty) {
        	this.activity.pageView.showNetworkError();
        }
    }
    
    public void onLoginExpired() {
        super.onLoginExpired();
        EventDispatcher.setLoginTarget(this.activity, Integer.valueOf(1000));
    }
}
