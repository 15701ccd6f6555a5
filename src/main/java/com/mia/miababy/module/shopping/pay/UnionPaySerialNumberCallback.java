package com.mia.miababy.module.shopping.pay;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UnionPaySerialNumber;

/**
 * Starts UnionPay with the transaction number from the response; a null or empty number starts
 * nothing.
 */
final class UnionPaySerialNumberCallback extends
		ApiCallbacks.ResponseCallback<UnionPaySerialNumber> {

	final MYPayActivity activity;

	UnionPaySerialNumberCallback(MYPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		super.onStart();
		this.activity.dismissProgressLoading();
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		super.onSuccess(baseDTO);

		if (baseDTO != null) {
			UnionPaySerialNumber unionPaySerialNumber = (UnionPaySerialNumber) baseDTO;
			String tnValue = unionPaySerialNumber.content;

			if (!TextUtils.isEmpty(tnValue)) {
				activity.startUnionPay(tnValue);
			}
		}
	}
}
