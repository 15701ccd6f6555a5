/*
 * Forwards error retry taps to the expired-coupon fragment's loadCoupons, which sends nothing
 * while an earlier request is still marked as running.
 */
package com.mia.miababy.module.personal.coupon;

import com.mia.commons.widget.PageLoadingView;

final class HasExpiredRetryListener implements PageLoadingView.OnErrorRefreshClickListener {
	private final HasExpiredCouponFragment fragment;

	HasExpiredRetryListener(HasExpiredCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorRefreshClick() {
		this.fragment.loadCoupons();
	}
}
