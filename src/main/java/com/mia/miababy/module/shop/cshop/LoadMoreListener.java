/*
 * Asks for the next product page of the list the adapter shows, sales or date, unless the stored
 * total no longer exceeds the number of items already loaded.
 */
package com.mia.miababy.module.shop.cshop;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {

	final ShopMainActivity activity;

	LoadMoreListener(ShopMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {

		if ("sales".equals(this.activity.adapter.getSortType())) {
			if (this.activity.salesPageCount <= this.activity.salesItems
					.size()) {
				return;
			}
			this.activity.loadProductPage(this.activity.salesPage,
					"sales");
		} else if ("date".equals(this.activity.adapter.getSortType())) {
			if (this.activity.datePageCount <= this.activity.dateItems.size()) {
				return;
			}
			this.activity.loadProductPage(this.activity.datePage,
					"date");
		}
	}
}
