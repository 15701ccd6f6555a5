/*
 * Requests the next material page on load-more only while hasMore is false; the search callback
 * sets hasMore to true once a page comes back empty.
 */
package com.mia.miababy.module.sns.search;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class MaterialLoadMoreListener implements OnLoadMoreListener {
	final MYGroupMaterialSearchResultFragment fragment;

	MaterialLoadMoreListener(MYGroupMaterialSearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		if (!this.fragment.hasMore) {
            this.fragment.requestPage(this.fragment.page);
		}
	}
}
