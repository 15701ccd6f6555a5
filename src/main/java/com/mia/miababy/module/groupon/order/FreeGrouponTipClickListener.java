/*
 * Handles clicks on the free-groupon tip bar of the order list activity by opening the free coupon
 * list from that activity.
 */
package com.mia.miababy.module.groupon.order;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class FreeGrouponTipClickListener implements View.OnClickListener {

	final GrouponOrderListActivity activity;

	FreeGrouponTipClickListener(GrouponOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ActivityLauncher.openFreeCouponList(this.activity);
	}
}
