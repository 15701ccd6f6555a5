/*
 * Starts a Dallanex quick pay bound to the server's serial number once the order request succeeds.
 * The loading indicator closes when the request starts.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UmpPayInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.dallanex.quickpay.UmpPayInfoBean;
import com.dallanex.quickpay.DallanexQuickPay;

final class UmpPayCallback extends
		ApiCallbacks.ResponseCallback<UmpPayInfo> {

	final MYPayActivity activity;

	UmpPayCallback(MYPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		this.activity.dismissProgressLoading();
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		UmpPayInfo umpPayInfo = (UmpPayInfo) baseDTO;

		if (umpPayInfo.content != null) {
			String codeOrder = umpPayInfo.content.serial_number;
			UmpPayInfoBean info=new UmpPayInfoBean();
			// The serial number is the only order data passed. The other three arguments are null,
			// the bean is left empty, and REQUEST_CODE_UMP_PAY is the request code supplied with
			// the call.
			DallanexQuickPay.requestPayWithBind(activity, codeOrder, null, null, null, info, ActivityLauncher.REQUEST_CODE_UMP_PAY);
		}
	}
}
