/*
 * Handles the save reply for AddressActivity. At request start it re-enables the header submit
 * button and hides progress. On success it stores the server-returned id on the activity's address
 * and then calls onSaveAddressSuccess; a network failure only shows a toast.
 */
package com.mia.miababy.module.personal.address;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AddressUpdateDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class UpdateAddressCallback extends ApiCallbacks.ResponseCallback<AddressUpdateDto> {

	final AddressActivity activity;

	UpdateAddressCallback(AddressActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToast(R.string.netwrok_error_hint);
	}

	@Override
	public final void onStart() {
		// Both enabled and clickable are restored, undoing the block set by SubmitClickListener.
		this.activity.mHeader.getRightButton().setEnabled(true);
		this.activity.mHeader.getRightButton().setClickable(true);
		this.activity.dismissProgressLoading();
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		AddressUpdateDto result = (AddressUpdateDto)baseDTO;
		// A null result or content keeps the address's existing id but still counts as a success.
		if (result != null && result.content != null) {
			this.activity.address.id = result.content;
		}
		AddressActivity.onSaveAddressSuccess(this.activity);
	}
}
