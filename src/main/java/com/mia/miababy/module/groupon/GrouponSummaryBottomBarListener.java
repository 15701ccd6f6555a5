package com.mia.miababy.module.groupon;

import com.mia.miababy.uiwidget.GrouponBottomBarListener.GrouponBottomBarSimpleListener;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * A summary page's bottom bar: join by password, launch a groupon, or back to all groupons.
 */
final class GrouponSummaryBottomBarListener extends GrouponBottomBarSimpleListener {
    final GrouponSummaryActivty activity;

    GrouponSummaryBottomBarListener(GrouponSummaryActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void changeGroupEventEx() {
        activity.showPayDialog();
    }

    @Override
    public final void createGroupEvent() {
        activity.confirmGroupon();
    }

    @Override
    public final void backGrouponTabAllEvent() {
        ActivityLauncher.openGrouponHome(activity);
    }
}
