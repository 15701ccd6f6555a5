/*
 * Response callback for pages of returnable orders in SalesReturnAutoListFragment, working on the
 * fragment's pageIndex, noMoreData flag, adapter and views. Each response records whether more
 * data exists and appends any non-empty page to the adapter. Errors and alerts show the
 * network-error page only when the adapter holds no orders. An expired login sets a login target
 * with code 1000.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCanReturnListDto;
import com.mia.miababy.utils.EventDispatcher;

final class SalesReturnFragmentRequestListener extends ApiCallbacks.ResponseCallback {

    final SalesReturnAutoListFragment fragment;

    SalesReturnFragmentRequestListener(SalesReturnAutoListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onData(BaseDTO data) {
        OrderCanReturnListDto dto = (OrderCanReturnListDto)data;
        this.fragment.pageView.showContent();
		// Any missing or empty order_lists counts as the last page; the same flag is passed to the
		// list so its load-more footer can reflect it.
		this.fragment.noMoreData = dto.content == null || dto.content.order_lists == null || dto.content.order_lists.isEmpty();
		this.fragment.listView.onLoadMoreComplete(this.fragment.noMoreData);
		// The old orders are cleared when page 1 arrives, also an empty one, so a refresh replaces
		// the list while later pages add to it.
		if (this.fragment.pageIndex == 1) {
			this.fragment.adapter.clear();
			this.fragment.adapter.notifyDataSetChanged();
		}
		if(dto.content != null && dto.content.order_lists != null && dto.content.order_lists.size() > 0) {
			this.fragment.adapter.appendOrders(dto.content.order_lists);
			// pageIndex advances only when orders arrived, so an empty page leaves it unchanged
			// for the next request.
			++this.fragment.pageIndex;
		}
    }
    
    public final void onStart() {
    	// Ends the pull-to-refresh, lets the fragment record that the request is over and hides
    	// the loading view.
    	this.fragment.listView.onRefreshComplete();
    	SalesReturnAutoListFragment.onRequestFinished(this.fragment);
        this.fragment.pageView.hideLoading();
    }
    
    public final void onError(VolleyError error) {
        // With orders already listed, the base class handles the error; an empty list gets the
        // full-page network-error view instead.
        boolean empty = this.fragment.adapter.getOrders().isEmpty();
        if(!empty) {
        	super.onError(error);
        } else {
        	this.fragment.pageView.showNetworkError();
        }
    }
    
    public final void onAlert(BaseDTO data) {
        boolean empty = this.fragment.adapter.getOrders().isEmpty();
        if(empty) {
        	this.fragment.pageView.showNetworkError();
        }
    }
    
    public void onLoginExpired() {
        super.onLoginExpired();
        EventDispatcher.setLoginTarget(this.fragment.getActivity(), Integer.valueOf(1000));
    }
}
