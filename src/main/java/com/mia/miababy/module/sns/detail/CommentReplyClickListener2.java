/*
 * Click handler bound to one comment that opens login when no one is logged in, and otherwise
 * reports the click to the adapter's listener. It passes the comment itself when someone else
 * wrote it, and null when the logged-in user wrote it.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

final class CommentReplyClickListener2 implements View.OnClickListener {

    final SubjectDetailAdapter host;
    final MYComment comment;

    CommentReplyClickListener2(SubjectDetailAdapter host,MYComment comment){
        this.host = host;
        this.comment = comment;
    }

    @Override
    public final void  onClick(View v) {
        if (!UserSession.isLoggedIn()) {
            EventDispatcher.registerLoginTarget(this.host);
            ActivityLauncher.openLoginWithoutWeChat(this.host.context);
            return;
        }

        // A comment with no author or no author id produces no callback at all.
        if (this.comment.comment_user == null || this.comment.comment_user.id == null){
            return;
        }

        // For example, a comment_user.id equal to UserSession.getUserId() leads to
        // onCommentClick(null).
        if (!this.comment.comment_user.id.equals(UserSession.getUserId())){
            this.host.listener.onCommentClick(this.comment);
        } else {
            this.host.listener.onCommentClick(null);
        }

    }
}
