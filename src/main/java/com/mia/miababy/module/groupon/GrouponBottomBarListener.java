package com.mia.miababy.module.groupon;

/**
 * The all-groupons page's bottom bar: its join button asks for a groupon's password.
 */
final class GrouponBottomBarListener extends com.mia.miababy.uiwidget.GrouponBottomBarListener.GrouponBottomBarSimpleListener {
    final GrouponAllFragment fragment;

    GrouponBottomBarListener(GrouponAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void changeGroupEventEx() {
        fragment.showAttendDialog();
    }
}
