/*
 * Asks the fragment to load the page held in its pageIndex whenever the list wants more comments,
 * but only while loaded has not been set by an earlier response.
 */
package com.mia.miababy.module.personal.profile;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class CommentLoadMoreListener implements OnLoadMoreListener {

	final UserSpaceCommentFragment fragment;

	CommentLoadMoreListener(UserSpaceCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		if (!fragment.loaded) {
			fragment.loadPage(fragment.pageIndex);
		}
	}
}
