/*
 * Response callback for the return subsidy screen. The response is cast to FreightInsuranceDto,
 * its content is handed to the activity header when present, and the content view is shown. A
 * network error shows the error page, while onStart and onAlert only call the base class.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FreightInsuranceDto;

final class ReturnSubsidyListener extends ApiCallbacks.ResponseCallback {

	final ReturnSubsidyActivity activity;

	ReturnSubsidyListener(ReturnSubsidyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO data) {
		FreightInsuranceDto dto = (FreightInsuranceDto)data;
		super.onData(dto);
		if(dto.content != null) {
			this.activity.header.setData(dto.content);
		}
		this.activity.pageLoading.showContent();
	}

	@Override
	public final void onStart() {
        super.onStart();
    }

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		this.activity.pageLoading.showNetworkError();
	}

	@Override
	public final void onAlert(BaseDTO data) {
		super.onAlert(data);
	}
}
