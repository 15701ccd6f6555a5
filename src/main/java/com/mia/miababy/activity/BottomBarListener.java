package com.mia.miababy.activity;

import com.mia.miababy.uiwidget.GrouponBottomBarListener.GrouponBottomBarSimpleListener;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * The bottom bar of a groupon the user takes part in.
 */
final class BottomBarListener extends GrouponBottomBarSimpleListener {
    final GrouponDetailActivty activity;

    BottomBarListener(GrouponDetailActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void exitGroup() {
        activity.showExitGroupDialog();
    }

    @Override
    public final void shareEvent() {
        activity.showShareTokenDialog();
    }

    @Override
    public final void changeGroupEvent() {
        activity.recordChannel();
    }

    @Override
    public final void changeGroupEventEx() {
        activity.recordChannel();
    }

    @Override
    public final void createGroupEvent() {
        activity.joinGroupon();
    }

    @Override
    public final void buyGoodsEvent() {
        activity.checkStock();
    }

    @Override
    public final void viewOrderEvent() {
        ActivityLauncher.openGrouponOrderList(activity);
    }

    @Override
    public final void backGrouponTabAllEvent() {
        ActivityLauncher.openGrouponHome(activity);
    }
}
