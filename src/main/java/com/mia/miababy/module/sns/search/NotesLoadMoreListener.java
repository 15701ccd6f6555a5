/*
 * Asks for the next notes page, fragment.pageNo, on load-more only while hasMore is false;
 * NotesSearchCallback sets hasMore to true after an empty page.
 */
package com.mia.miababy.module.sns.search;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class NotesLoadMoreListener implements OnLoadMoreListener {
	final MYGroupNotesSearchResultFragment fragment;

	NotesLoadMoreListener(MYGroupNotesSearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		if (!this.fragment.hasMore) {
            this.fragment.loadPage(this.fragment.pageNo);
		}
	}
}
