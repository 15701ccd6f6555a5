/*
 * Forwards a tap on the page-loading view's error retry control to the held
 * AlreadyUseCouponFragment's loadCoupons call.
 */
package com.mia.miababy.module.personal.coupon;

import com.mia.commons.widget.PageLoadingView;

final class AlreadyUseRetryListener implements PageLoadingView.OnErrorRefreshClickListener {
	private final AlreadyUseCouponFragment fragment;

	AlreadyUseRetryListener(AlreadyUseCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorRefreshClick() {
		this.fragment.loadCoupons();
	}
}
