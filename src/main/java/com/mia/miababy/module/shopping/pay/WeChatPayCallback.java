/*
 * Closes the loading indicator when the request starts. When the response has content, hands that
 * content to the activity's startWeChatPay.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WeChatPayInfo;

final class WeChatPayCallback extends
		ApiCallbacks.ResponseCallback<WeChatPayInfo> {

	final MYPayActivity activity;

	WeChatPayCallback(MYPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		this.activity.dismissProgressLoading();
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		WeChatPayInfo weChatPayInfo = (WeChatPayInfo) baseDTO;

		// A response without content leaves the pay screen unchanged.
		if (weChatPayInfo.content != null) {
			activity.startWeChatPay(weChatPayInfo.content);
		}
	}
}
