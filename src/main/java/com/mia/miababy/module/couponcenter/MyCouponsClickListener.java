/*
 * Click handler for the title bar's right button; it opens the coupon page through
 * ActivityLauncher.openCoupon, using the activity as context.
 */
package com.mia.miababy.module.couponcenter;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class MyCouponsClickListener implements View.OnClickListener {
	final CouponCenterActivity activity;

	MyCouponsClickListener(CouponCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ActivityLauncher.openCoupon(activity);
	}
}
