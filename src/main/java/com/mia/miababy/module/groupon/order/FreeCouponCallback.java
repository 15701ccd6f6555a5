/*
 * Receives the free-coupon reply that GrouponOrderListActivity requests and passes any coupon info
 * to the activity's showFreeCouponTip. Errors are not shown to the user, and alerts are ignored.
 */
package com.mia.miababy.module.groupon.order;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponFreeCouponDto;
import com.mia.miababy.model.GrouponFreeCouponInfo;

final class FreeCouponCallback extends ApiCallbacks.ResponseCallback {

	final GrouponOrderListActivity activity;

	FreeCouponCallback(GrouponOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO dto) {
		GrouponFreeCouponInfo freeCouponInfo = ((GrouponFreeCouponDto) dto).content;
		// When content is null, showFreeCouponTip is not called, so the tip keeps whatever
		// visibility it already had.
		if(freeCouponInfo != null) {
			this.activity.showFreeCouponTip(freeCouponInfo);
		}
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onAlert(BaseDTO data) {
		//do nothing
	}
}
