/*
 * Handles pull-to-refresh on the expired coupon list by moving the fragment back to page 1 and
 * clearing its end-of-list flag before reloading, so load-more works again afterwards.
 */
package com.mia.miababy.module.personal.coupon;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class HasExpiredRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final HasExpiredCouponFragment fragment;

	HasExpiredRefreshListener(HasExpiredCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(final PullToRefreshBase<ListView> refreshView) {
		this.fragment.page = 1;
		this.fragment.loading = false;
		this.fragment.loadCoupons();
	}
}
