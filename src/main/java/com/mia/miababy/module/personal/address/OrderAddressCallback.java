/*
 * Delivers the saved-address list to AddressUpdateOfOrderListActivity. On success it shows the
 * content and gives the header view both the order's current address and the saved list. Network
 * errors and server alerts show the network error page. An expired login registers the activity as
 * a login target, whose onEventLogin reloads the list.
 */
package com.mia.miababy.module.personal.address;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AddressList;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.EventDispatcher;

final class OrderAddressCallback extends ApiCallbacks.ResponseCallback<AddressList> {

	final AddressUpdateOfOrderListActivity activity;

	OrderAddressCallback(AddressUpdateOfOrderListActivity addressUpdateOfOrderListActivity) {
		super();
		this.activity = addressUpdateOfOrderListActivity;
	}

	@Override
	public final void onError(VolleyError error) {
		this.activity.pageLoadingView.showNetworkError();
	}

	@Override
	public final void onAlert(BaseDTO result) {
		super.onAlert(result);
		// After the base alert handling, the page switches to the same error view used for a
		// network failure.
		this.activity.pageLoadingView.showNetworkError();
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		// Content is shown before the null checks, so an empty reply still leaves the loading
		// state.
		this.activity.pageLoadingView.showContent();
		AddressList result = (AddressList)baseDTO;
		// A null result or content leaves the header view without a saved list.
		if(result != null && result.content != null){
			this.activity.addressOfOrderView.setAddresses(this.activity.address, result.content.address_list);
		}
	}

	@Override
	public final void onLoginExpired() {
		super.onLoginExpired();
		EventDispatcher.registerLoginTarget(this.activity);
	}

}
