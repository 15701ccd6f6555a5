/*
 * Replies to one comment when its reply control is tapped. A logged-out user is sent to login
 * instead, and the adapter is registered as the login target before the login screen opens.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

final class CommentReplyClickListener implements View.OnClickListener{
	final SubjectDetailAdapter adapter;
	final MYComment comment;

	CommentReplyClickListener(SubjectDetailAdapter subjectDetailAdapter, MYComment item) {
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
		adapter.listener.onCommentClick(comment);
	}
}
