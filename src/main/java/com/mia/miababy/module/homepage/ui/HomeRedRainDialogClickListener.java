/*
 * Button handler of the red-rain dialog. A logged-out user is sent to login first; otherwise the
 * red-rain URL opens and the entry is hidden.
 */
package com.mia.miababy.module.homepage.ui;

import android.content.DialogInterface;
import android.view.View;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.ActivityLauncher;

final class HomeRedRainDialogClickListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeRedRainDialogClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Returning here leaves the red-rain container visible.
        if (!UserSession.isLoggedIn()){
            ActivityLauncher.openLoginWithoutWeChat(activity);
            return;
        }
        // For a logged-in user, nothing happens until the red-rain info has loaded.
        if (activity.redRainInfo != null) {
            ActivityLauncher.openUrl(activity, activity.redRainInfo.url);
            if (activity.redRainContainer != null) {
                activity.redRainContainer.setVisibility(View.GONE);
            }
        }
    }
}
