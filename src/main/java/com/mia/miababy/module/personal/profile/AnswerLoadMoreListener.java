/*
 * Requests the page named by the fragment's current pageIndex when the list asks for more, unless
 * an earlier empty response has marked the fragment as loaded.
 */
package com.mia.miababy.module.personal.profile;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class AnswerLoadMoreListener implements OnLoadMoreListener {

	final UserSpaceAnswerFragment fragment;

	AnswerLoadMoreListener(UserSpaceAnswerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		if (!fragment.loaded) {
			fragment.loadPage(fragment.pageIndex);
		}
	}
}
