/*
 * Handles the address-list reply for AddressListActivity by writing the received list into the
 * activity's addressList field, then showing either the rows or the empty page. It then passes the
 * count and the server limit to the activity's remaining-count update. A failed load shows the
 * network error page only when nothing was loaded before; otherwise the base handling runs and the
 * current rows stay on screen.
 */
package com.mia.miababy.module.personal.address;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AddressList;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.EventDispatcher;

final class AddressListCallback extends ApiCallbacks.ResponseCallback {

	final AddressListActivity activity;
	
	AddressListCallback(AddressListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		AddressList result = (AddressList)baseDTO;
		this.activity.addressList = result.content != null ? result.content.address_list : null;
		if(this.activity.addressList != null && this.activity.addressList.size() > 0) {
			AddressListActivity.showAddresses(this.activity, this.activity.addressList);
		} else {
			this.activity.pageLoadingView.showEmpty();
		}
		// Missing content counts as 0 for both values; e.g. content with 3 addresses and
		// address_max_count 10 passes 3 and 10.
		int size = this.activity.addressList != null ? this.activity.addressList.size() : 0;
		int max = result.content != null ? result.content.address_max_count : 0;
		AddressListActivity.updateRemainingCount(this.activity, size, max);
	}

	@Override
	public final void onError(VolleyError error) {
		// The full-page error is kept for a first load, so an earlier list is not hidden by a
		// failed refresh.
		if (this.activity.addressList == null || this.activity.addressList.isEmpty()) {
			this.activity.pageLoadingView.showNetworkError();
		} else {
			super.onError(error);
		}
	}

	@Override
	public final void onLoginExpired() {
		super.onLoginExpired();
		// Registers the activity with EventDispatcher as a login target after the base handling.
		EventDispatcher.registerLoginTarget(this.activity);
	}

}
