/*
 * Click handler for the My Mia header. Logged-out users go to the login screen without the WeChat
 * option, and logged-in users go to settings.
 */
package com.mia.miababy.module.homepage.ui;

import android.content.Context;
import android.view.View;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.ActivityLauncher;

final class MyMiaLoginClickListener implements View.OnClickListener {
    final MyMiaFragment fragment;

    MyMiaLoginClickListener(MyMiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat((Context) fragment.getActivity());
        } else {
            ActivityLauncher.openSettings(fragment.getActivity());
        }
    }
}
