/*
 * Asks the hot recipes activity for its next page on load-more, and does nothing once hasLoaded is
 * set, which the request callback does after an empty or missing page.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class HotRecipesLoadMoreListener implements OnLoadMoreListener {

	final HotRecipesActivity activity;

	HotRecipesLoadMoreListener(HotRecipesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		if(activity.hasLoaded) {
			return;
		}
		activity.loadData();
	}
}
