/*
 * Handles clicks on the bottom-bar ad of the home screen by logging an analytics event and opening
 * the ad's URL.
 */
package com.mia.miababy.module.homepage.ui;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 首页最底部广告位点击
 */
final class HomeBottomBarAdClickListener implements View.OnClickListener {
    final HomeActivity activity;
    HomeBottomBarAdClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Clicks before the floating tab icon is set do nothing, and the same URL is used for both
        // tracking and navigation.
        if (activity.floatTabBarIcon != null){
            EventTracker.onEventHomeBottomBarAdClick(activity.floatTabBarIcon.url);
            String url = activity.floatTabBarIcon.url;
            ActivityLauncher.openUrl(v.getContext(), url);
        }
    }
}
