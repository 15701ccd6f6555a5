/*
 * On every scroll, refreshes the title bar and decides whether the floating tab is visible.
 */
package com.mia.miababy.module.shop.cshop;

import android.view.View;
import android.widget.AbsListView;

import com.mia.commons.model.ScrollPosition;
import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class ScrollListener extends SimpleOnScrollListener {

	final ShopMainActivity activity;

	ScrollListener(ShopMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		ShopMainActivity.updateTitleBar(this.activity);
		// Measured once, on the first scroll, then reused as the header's resting y position.
		if (this.activity.initialPosition == -1) {
			int[] location = new int[2];
			this.activity.header.getLocationOnScreen(location);
			this.activity.initialPosition = location[1];
		}
		int[] location = new int[2];
		this.activity.headerTabView.getLocationOnScreen(location);
		// The tab shows when the list tab reaches the header's bottom edge or is hidden, sales
		// items exist and the first row has scrolled away; e.g. initial y 100 plus header height
		// 150 gives a threshold of 250.
		boolean shouldShowTab = (location[1] <= this.activity.initialPosition
				+ this.activity.header.getHeight() || !this.activity.headerTabView
				.isShown())
				&& this.activity.salesItems.size()
						> 0
				&& firstVisibleItem > 0;
		if (shouldShowTab && this.activity.defaultScrollState == null) {

			this.activity.defaultScrollState = new ScrollPosition(
					this.activity.visibleHeaderCount - 1,
					this.activity.header.getHeight());
		}
		this.activity.floatTab
				.setVisibility(shouldShowTab ? View.VISIBLE : View.INVISIBLE);
	}
}
