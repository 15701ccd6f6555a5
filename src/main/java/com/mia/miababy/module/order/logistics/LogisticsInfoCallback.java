/*
 * Receives the logistics API reply for LogisticsActivity and drives that activity's shared
 * pageLoading view. A network error switches the view to its error state, whose refresh control
 * calls loadLogistics again. A reply with content shows the page and binds the content.
 */
package com.mia.miababy.module.order.logistics;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LogisticsInfo;
import com.mia.miababy.model.MYExpress_info;

final class LogisticsInfoCallback extends ApiCallbacks.ResponseCallback<LogisticsInfo> {
	final LogisticsActivity activity;

	LogisticsInfoCallback(LogisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		this.activity.pageLoading.hideLoading();
	}

	@Override
	public final void onError(VolleyError error) {
		this.activity.pageLoading.showNetworkError();
	}

	@Override
	public final void onSuccess(BaseDTO data) {
		MYExpress_info expressInfo = ((LogisticsInfo) data).content;
		// A reply without content leaves the page in whatever state it already had.
		if(expressInfo != null) {
			this.activity.pageLoading.showContent();
			this.activity.bindExpressInfo(expressInfo);
		}
	}
}
