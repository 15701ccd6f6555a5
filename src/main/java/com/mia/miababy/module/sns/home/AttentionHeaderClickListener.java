/*
 * Click handler for the attention header that opens the follows list of the signed-in user,
 * reading the user id from the session at click time.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.ActivityLauncher;

final class AttentionHeaderClickListener implements View.OnClickListener {
    final MYGroupAttentionHeaderView view;

    AttentionHeaderClickListener(MYGroupAttentionHeaderView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openFollows(view.getContext(), UserSession.getUserId());
    }
}
