/*
 * Handles taps on the ask button: a logged-out user is sent to login, and a logged-in user opens
 * the ask screen for the empty view's item id.
 */
package com.mia.miababy.module.sns.question.list.item;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.ActivityLauncher;

final class AskButtonListener implements View.OnClickListener {
    final QuestionEmptyView emptyView;

    AskButtonListener(QuestionEmptyView emptyView) {
        this.emptyView = emptyView;
    }

    public final void onClick(View v) {
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this.emptyView.getContext());
        } else if (!TextUtils.isEmpty(this.emptyView.itemId)) {
            ActivityLauncher.openAskQuestion(this.emptyView.getContext(), this.emptyView.itemId);
        }
    }
}
