/*
 * Pull-to-refresh handler that marks the activity as refreshed and reruns loadCategories, which
 * ignores the call while a load is pending.
 */
package com.mia.miababy.module.couponcenter;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener {
	final CouponCenterActivity activity;

	RefreshListener(CouponCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase ref) {
		activity.hasRefreshed = true;
		activity.loadCategories();
	}
}
