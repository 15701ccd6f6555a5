/*
 * Handles the create-order response. When the server accepts the order, it stores the order code,
 * takes the polling interval and count from the server when they are positive, and starts a timer
 * that runs PollingTask repeatedly to check order status. Every failure path dismisses the
 * progress loading, then shows the server's code and alert, or a network toast for transport
 * errors.
 */
package com.mia.miababy.module.virtualservice.buy;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCreateInfo;
import com.mia.miababy.model.CheckOutResult;
import com.mia.miababy.utils.AppUtils;

import java.util.Timer;

final class CreateOrderCallback extends ApiCallbacks.ResponseCallback<OrderCreateInfo> {

	final ServiceProductCheckOutActivity activity;

	CreateOrderCallback(ServiceProductCheckOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		super.onSuccess(baseDTO);
		OrderCreateInfo rst = (OrderCreateInfo) baseDTO;
		if (rst != null) {
			CheckOutResult result = rst.content;
			activity.orderId = result.ck_superior_order_code;
			// Polling never starts unless both the returned order code and the activity's existing
			// order token are non-empty. Otherwise the server's error is shown, even when result
			// is 0.
			if(TextUtils.isEmpty(activity.orderId) || TextUtils.isEmpty(activity.orderToken)){
				activity.dismissProgressLoading();
				ServiceProductCheckOutActivity.showCreateOrderError(activity, result.code, result.alert);
				return;
			}
			if (result.result == 0) {
				int intervalMs = result.getPollingInterval();
				// A zero or negative interval or count from the server keeps the activity's
				// current values. For example, an interval of 0 leaves pollIntervalMs unchanged.
				if (intervalMs > 0) {
					activity.pollIntervalMs = intervalMs;
				}

				int maxPollCount = result.getPollingAmount();
				if (maxPollCount > 0) {
					activity.maxPollCount = maxPollCount;
				}

				// The counter is reset so each polling run counts from zero. The first task fires
				// immediately (delay 0) and then every pollIntervalMs.
				activity.pollCount = 0;
				activity.pollTimer = new Timer();
				activity.pollTimer.schedule(new PollingTask(this), 0, activity.pollIntervalMs);
			} else {
				activity.dismissProgressLoading();
				ServiceProductCheckOutActivity.showCreateOrderError(activity, result.code, result.alert);
			}
		}
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		activity.dismissProgressLoading();
		if (baseDTO != null) {
			ServiceProductCheckOutActivity.showCreateOrderError(activity, baseDTO.code, baseDTO.alert);
		}
	}

	@Override
	public final void onError(VolleyError error) {
		activity.dismissProgressLoading();
		AppUtils.showToast(R.string.netwrok_error_hint);
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

}
