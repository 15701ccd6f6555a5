package com.mia.miababy.module.sns.detail;

/**
 * After the first page of the comment page, shows its newest comment (the last row), unless the
 * page was opened only to look.
 */
final class InitialScrollRunnable implements Runnable {
	final CommentListActivity activity;

	InitialScrollRunnable(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.needScroll) {
			activity.needScroll = false;
			activity.listView.setSelection(activity.commentAdapter.getCount() - 1);
		}
	}
}
