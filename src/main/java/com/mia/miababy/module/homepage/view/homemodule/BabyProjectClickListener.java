package com.mia.miababy.module.homepage.view.homemodule;

import android.view.View;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * Opens the owner's bannerUrl, but sends users who are not logged in to login first.
 */
final class BabyProjectClickListener implements View.OnClickListener {
    final HomeChannelBabyProjectView owner;

    BabyProjectClickListener(HomeChannelBabyProjectView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this.owner.getContext());
        } else {
            // bannerUrl is read at click time, so the link set last is the one opened.
            ActivityLauncher.openUrl(this.owner.getContext(), this.owner.bannerUrl);
        }
    }
}
