/*
 * Fades the detail screen's title bar in as the header image scrolls away, mapping the scroll
 * offset to an alpha from 0 to 255.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class RecipesDetailScrollListener extends RecyclerView.OnScrollListener {

	final RecipesDetailActivity activity;

	RecipesDetailScrollListener(RecipesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		// Without a header there is nothing to fade against, so the title is kept fully opaque.
		if(activity.headerView == null) {
			activity.setTitleAlpha(255);
			return;
		}

		final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

		// Once the header row has scrolled past the first position, the title stays fully opaque.
		if(firstVisibleItem > 0) {
			activity.setTitleAlpha(255);
			return;
		}

		int offset = Math.abs(activity.headerView.getTop());
		int imageHeight = activity.headerView.getHeaderImg().getHeight();

		// Alpha grows linearly with how far the header's top has moved up; for example, an offset
		// of 150 on a 300 px image gives 150*255/300 = 127, and a zero height falls back to 255.
		int alpha = offset < imageHeight && imageHeight != 0 ? offset * 255 / imageHeight : 255;

		activity.setTitleAlpha(alpha);
	}
}
