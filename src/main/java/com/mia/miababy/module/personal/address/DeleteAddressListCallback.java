/*
 * Handles the delete reply for AddressListActivity. A true content value reloads the addresses and
 * shows a success toast, a false one shows a deletion error, and a network failure shows a generic
 * network-error toast.
 */
package com.mia.miababy.module.personal.address;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AddressUpdateDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class DeleteAddressListCallback extends ApiCallbacks.ResponseCallback<AddressUpdateDto> {

	final AddressListActivity activity;

	DeleteAddressListCallback(AddressListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToast(R.string.netwrok_error_hint);
	}

	@Override
	public final void onStart() {
		// Hides the progress indicator as soon as the request starts.
		this.activity.dismissProgressLoading();
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		AddressUpdateDto returnData = (AddressUpdateDto) baseDTO;
		if (Boolean.valueOf(returnData.content)) {
			// Reloads from the server instead of removing the row locally, so the list is rebuilt
			// from server data.
			this.activity.loadAddresses();
			AppUtils.showToast(R.string.address_delete_success_tip);
		} else {
			AppUtils.showToast(R.string.error_del);
		}
	}
}
