/*
 * Forwards a tap on the page loading view's error-refresh control to the hot recipes activity,
 * which reloads through its refresh method.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import com.mia.commons.widget.PageLoadingView;

final class HotRecipesErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

	final HotRecipesActivity activity;

	HotRecipesErrorRefreshListener(HotRecipesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorRefreshClick() {
		activity.refresh();
	}
}
