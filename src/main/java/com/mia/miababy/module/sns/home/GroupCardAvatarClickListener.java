/*
 * Avatar click handler for MYGroupCardUserInfoView; it opens the default user space page of the
 * view's user, reading that user at click time.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class GroupCardAvatarClickListener implements View.OnClickListener {

    final MYGroupCardUserInfoView view;

    GroupCardAvatarClickListener(MYGroupCardUserInfoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openUserSpaceDefault(this.view.getContext(), this.view.user);
    }
}
