/*
 * Reacts to app bar scrolling, but only while the activity is on tab 0 and resumed. It works out
 * whether the bar is fully collapsed and passes that to the header view. It then stores in the
 * reputation fragment's tabLocation array the window position of the reputation view currently on
 * screen: the header's copy when collapsed, otherwise the one in the fragment's user-info view.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.design.widget.AppBarLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.utils.StatusBarUtils;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final ClearHappyActivity activity;

    AppBarOffsetListener(ClearHappyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (this.activity.currentTab != 0 || !this.activity.resumed) {
            return;
        }

        // An offset of zero is the fully expanded bar. Nothing is updated then, so the header
        // keeps whatever collapsed state it last had.
        if (Math.abs(verticalOffset) == 0) {
            return;
        }

        int totalHeight = appBarLayout.getHeight();
        int statusBarHeight = StatusBarUtils.isAtLeastMarshmallow() ? UiUtils.getStatusBarHeight() : 0;
        // Example: a 600px bar with a 60px status bar on Marshmallow or later counts as collapsed
        // from |offset| 540. Below Marshmallow the status bar is not subtracted, so 600 is needed.
        boolean fullCollapsed = Math.abs(verticalOffset) >= totalHeight - statusBarHeight;
        this.activity.headerView.setCollapsed(fullCollapsed);

        ClearHappyReputationFragment fragment = this.activity.reputationFragment;
        if (fragment != null && fragment.userInfoView != null) {
            if (fullCollapsed) {
                this.activity.headerView.reputationView.getLocationInWindow(this.activity.reputationFragment.tabLocation);
            } else {
                this.activity.reputationFragment.userInfoView.reputationView.getLocationInWindow(this.activity.reputationFragment.tabLocation);
            }
        }
    }
}
