package com.mia.miababy.module.sns.detail;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * The end of the subject's comment list asks for the next page.
 */
final class LoadMoreListener implements OnLoadMoreListener {
	final SubjectCommentListActivity activity;

	LoadMoreListener(SubjectCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		activity.loadComments();
	}
}
