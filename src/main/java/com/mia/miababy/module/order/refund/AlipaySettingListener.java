/*
 * Response callback for the request made from the Alipay settings screen. When data arrives it
 * shows the loading view, hides the bind container, refreshes the Alipay views and reloads the
 * Alipay info, in that order, so the screen stays covered while the info reloads. A network error
 * shows a fixed toast, and an alert shows the message carried by the response.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class AlipaySettingListener extends ApiCallbacks.ResponseCallback<BaseDTO> {

	final ReturnSettingAlipayActivity activity;

	AlipaySettingListener(ReturnSettingAlipayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO data) {
		super.onData(data);
		this.activity.pageLoading.showLoading();
		this.activity.bindAlipayContainer.setVisibility(View.GONE);
		ReturnSettingAlipayActivity.updateAlipayViews(this.activity);
		this.activity.loadAlipayInfo();
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		AppUtils.showToast(R.string.netwrok_error_hint);
	}

	@Override
	public final void onAlert(BaseDTO data) {
		super.onAlert(data);
		AppUtils.showToast(data.msg);
	}
}
