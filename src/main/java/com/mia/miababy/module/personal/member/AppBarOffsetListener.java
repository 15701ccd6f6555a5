/*
 * Passes each app bar offset to the activity, then sets status bar style 3 while the bar is fully
 * expanded (offset 0) and 2 at any other offset.
 */
package com.mia.miababy.module.personal.member;

import android.support.design.widget.AppBarLayout;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final MemberActivity activity;

    AppBarOffsetListener(MemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        MemberActivity.onAppBarOffsetChanged(this.activity, verticalOffset);
        activity.setStatusBarStyle(verticalOffset == 0 ? 3 : 2);
    }
}
