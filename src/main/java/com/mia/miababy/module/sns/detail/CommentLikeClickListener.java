/*
 * Click handler bound to one comment: it sends a logged-out user to the login screen and otherwise
 * passes that comment to the adapter's deleteComment.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.utils.ActivityLauncher;

final class CommentLikeClickListener implements View.OnClickListener {

    final SubjectDetailAdapter host;
    final MYComment comment;

    CommentLikeClickListener(SubjectDetailAdapter host,MYComment comment){
        this.host = host;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        // The session is checked first, so the adapter call only happens while a user is logged
        // in.
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this.host.context);
            return;
        }
        this.host.deleteComment(comment);
    }
}
