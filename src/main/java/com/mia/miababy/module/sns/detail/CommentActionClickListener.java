/*
 * Click handler for a comment's delete action. A logged-out user is sent to the login screen with
 * WeChat login excluded, and a logged-in user has the bound comment deleted through the adapter.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.utils.ActivityLauncher;

final class CommentActionClickListener implements View.OnClickListener {
    final SubjectDetailAdapter presenter;
    final MYComment comment;

    CommentActionClickListener(SubjectDetailAdapter presenter, MYComment comment) {
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the reply listener, this one registers no login target before it opens the login
        // screen.
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this.presenter.context);
        } else {
            this.presenter.deleteComment(this.comment);
        }
    }
}
