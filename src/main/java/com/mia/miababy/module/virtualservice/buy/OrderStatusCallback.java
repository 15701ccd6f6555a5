/*
 * Handles each order-status poll response. An alert, a network error or a result of -1 cancels and
 * clears the activity's poll timer and shows an error. A result of 2 stops polling, tracks a
 * payment event, and opens either the pay screen or the service order list before finishing the
 * activity. Any other result, or null content, leaves the timer running so the next poll fires.
 */
package com.mia.miababy.module.virtualservice.buy;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCreateInfo;
import com.mia.miababy.module.shopping.pay.MYPayActivity;
import com.mia.miababy.module.virtualservice.order.ServiceOrderListInfoFragment;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

final class OrderStatusCallback extends ApiCallbacks.ResponseCallback<OrderCreateInfo> {

	final ServiceProductCheckOutActivity activity;

	OrderStatusCallback(ServiceProductCheckOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		activity.dismissProgressLoading();
		// Cancelling stops further PollingTask runs. The reference is then cleared so no stale
		// timer is kept.
		activity.pollTimer.cancel();
		activity.pollTimer = null;
		if (baseDTO != null) {
			ServiceProductCheckOutActivity.showCreateOrderError(activity, baseDTO.code, baseDTO.alert);
		}
	}

	@Override
	public final void onError(VolleyError error) {
		activity.dismissProgressLoading();
		activity.pollTimer.cancel();
		activity.pollTimer = null;
		AppUtils.showToast(R.string.netwrok_error_hint);
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		OrderCreateInfo rst = (OrderCreateInfo) baseDTO;
		if (rst.content != null) {
			if (rst.content.result == -1) {
				activity.dismissProgressLoading();
				activity.pollTimer.cancel();
				activity.pollTimer = null;
				ServiceProductCheckOutActivity.showCreateOrderError(activity, rst.content.code, rst.content.alert);
			} else if (rst.content.result == 2) {
				activity.pollTimer.cancel();
				activity.pollTimer = null;
				activity.dismissProgressLoading();
				EventTracker.onEventPaymentClick(rst.content.superior_code, rst.content.pay_price);
				// The price alone decides the next screen. For example, pay_price 0 goes straight
				// to the full service order list, while any positive price opens the
				// virtual-service payment screen.
				if(rst.content.pay_price > 0) {
					ActivityLauncher.openPayActivity(activity, rst.content, true, MYPayActivity.PayType.VirtualService);
				} else {
					ActivityLauncher.openServiceOrderList(activity, ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.all);
				}
				// Finishing removes the checkout screen from the back stack once the next screen
				// has been launched.
				activity.finish();
			}
		}
	}

}
