/*
 * Handles the server reply to a request to cancel a return. CancelReturnConfirmListener creates it
 * with the row that started the request, and on success it reports that row's order to the row's
 * status listener.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class CancelReturnCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
	private final ReturnItemView owner;

	CancelReturnCallback(ReturnItemView owner) {
		this.owner = owner;
	}

	@Override
	public final void onAlert(BaseDTO dto) {
		AppUtils.showToast(dto.code);
	}

	@Override
	public final void onSuccess(BaseDTO dto) {
		// The listener can be null, and then a successful cancel leaves the row unchanged.
		// Otherwise the listener receives the row's current order so the list can mark it
		// cancelled.
		if (this.owner.listener != null) {
			this.owner.listener.onStatusClick(this.owner.orderStatus);
		}
	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToast(R.string.netwrok_error_hint);
	}
}
