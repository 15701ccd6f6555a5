/*
 * Turns a pull-to-refresh gesture into a call to the hot recipes activity's refresh; the pulled
 * view passed in is not used.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class HotRecipesRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final HotRecipesActivity activity;

	HotRecipesRefreshListener(HotRecipesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		activity.refresh();
	}
}
