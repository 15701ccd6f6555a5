/*
 * Requests fragment.page on load-more only while hasMore is false; ProductFilterCallback sets
 * hasMore to true once a page comes back empty.
 */
package com.mia.miababy.module.sns.search;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ProductLoadMoreListener implements OnLoadMoreListener {
	final MYGroupProductSearchResultFragment fragment;

	ProductLoadMoreListener(MYGroupProductSearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		if (!this.fragment.hasMore) {
            this.fragment.loadPage(this.fragment.page);
		}
	}
}
