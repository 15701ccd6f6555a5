/*
 * Reloads the shop's main data through the activity each time the user pulls the list to refresh.
 */
package com.mia.miababy.module.shop.cshop;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener {

	final ShopMainActivity activity;

	RefreshListener(ShopMainActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {

		this.activity.loadShopData();
	}
}
