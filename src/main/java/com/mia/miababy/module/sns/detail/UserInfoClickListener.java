/*
 * Opens the user space of the author of the holder's current subject. When no user is logged in it
 * opens the login screen instead and returns without opening the user space.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.ActivityLauncher;

final class UserInfoClickListener implements View.OnClickListener {
    private final SubjectRelationHolder host;

    UserInfoClickListener(final SubjectRelationHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(final View v) {
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(host.context);
            return;
        }
        ActivityLauncher.openUserSpaceDefault(host.context, host.subject.user_info);
    }
}
