/*
 * Handles a tap on a whole expert comment row, behind the same login gate as the reply control.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

final class CommentUserClickListener implements View.OnClickListener {
	final SubjectDetailAdapter adapter;
	final MYComment comment;

	CommentUserClickListener(SubjectDetailAdapter subjectDetailAdapter, MYComment item) {
		adapter = subjectDetailAdapter;
		comment = item;
	}

	@Override
	public final void onClick(View view) {
		if (!UserSession.isLoggedIn()) {
			EventDispatcher.registerLoginTarget(adapter);
			ActivityLauncher.openLogin(adapter.context);
			return;
		}
		// A comment written by the current user opens a new top-level comment (null) instead of a
		// reply to oneself. If the author or its id is missing, the tap does nothing.
		if (comment.comment_user != null && comment.comment_user.id != null) {
			if (comment.comment_user.id.equals(UserSession.getUserId()))
				adapter.listener.onCommentClick(null);
			else
				adapter.listener.onCommentClick(comment);
		}
	}
}
