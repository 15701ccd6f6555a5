package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.model.MYComment;

/**
 * The delete entry of the comment page's popup: closes the popup, then deletes the comment after
 * the given delay.
 */
final class DeleteClickListener implements View.OnClickListener {
	final CommentListActivity activity;
	final MYComment comment;
	final long timespan;

	DeleteClickListener(CommentListActivity activity, MYComment comment, long timespan) {
		this.activity = activity;
		this.comment = comment;
		this.timespan = timespan;
	}

	@Override
	public final void onClick(View v) {
		activity.dismissPopup();
		activity.listView.postDelayed(new Runnable() {
			@Override
			public void run() {
				activity.deleteComment(comment);
			}
		}, timespan);
	}
}
