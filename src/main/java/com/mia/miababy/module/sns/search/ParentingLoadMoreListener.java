/*
 * Loads the next parenting result page on load-more only while hasMore is true, using
 * searchParams.page, which ParentingSearchCallback advances, and passing false for refresh.
 */
package com.mia.miababy.module.sns.search;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ParentingLoadMoreListener implements OnLoadMoreListener {
	final MYGroupParentingResultFragment fragment;

	ParentingLoadMoreListener(MYGroupParentingResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		if (this.fragment.hasMore) {
            this.fragment.loadPage(this.fragment.searchParams.page, false);
		}
	}
}
