package com.mia.miababy.module.sns.detail;

/**
 * Brings a row of the comment page into view; -1 is the last row (a comment just sent).
 */
final class ScrollToPositionRunnable implements Runnable {
	final CommentListActivity activity;
	final int position;

	ScrollToPositionRunnable(CommentListActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void run() {
		activity.listView.setSelection(position == -1 ? activity.commentAdapter.getCount() - 1 : position);
	}
}
