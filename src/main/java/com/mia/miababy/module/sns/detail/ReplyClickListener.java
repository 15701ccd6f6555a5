/*
 * Click handler for replying to a comment. Logged-in users go straight to the adapter listener's
 * onCommentClick, while logged-out users are sent to the login screen.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

final class ReplyClickListener implements View.OnClickListener {
    final SubjectDetailAdapter presenter;
    final MYComment comment;

    ReplyClickListener(SubjectDetailAdapter presenter, MYComment comment) {
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        if (!UserSession.isLoggedIn()) {
            // Unlike the delete listener, this one registers the adapter with EventDispatcher as a
            // login target before the login screen opens.
            EventDispatcher.registerLoginTarget(this.presenter);
            ActivityLauncher.openLoginWithoutWeChat(this.presenter.context);
        } else {
            this.presenter.listener.onCommentClick(comment);
        }
    }
}
