/*
 * Turns the scroll offset of TaskCenterActivity's collapsing app bar into a title alpha and a
 * status bar style.
 */
package com.mia.miababy.module.taskcenter;

import android.support.design.widget.AppBarLayout;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final TaskCenterActivity activity;

    AppBarOffsetListener(TaskCenterActivity taskCenterActivity) {
        this.activity = taskCenterActivity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The fade distance is half the box height minus the header height.
        int boxHeight = this.activity.boxView.getHeight() / 2;
        int headerHeight = this.activity.mHeader.getHeight();
        int fadeDistance = boxHeight - headerHeight;
        // the title becomes opaque once the header has scrolled past half of the box
        int alpha = 255;
        // Example: a 600 px box and a 100 px header give 300 - 100 = 200, so an offset of -50
        // gives 50 * 255 / 200 = 63. A zero or negative distance keeps 255 and never divides.
        if (Math.abs(verticalOffset) < fadeDistance && fadeDistance != 0) {
            alpha = (Math.abs(verticalOffset) * 255) / fadeDistance;
        }
        this.activity.updateTitleAlpha(alpha);
        // Style 3 is passed only while the bar is fully expanded (offset 0), and style 2 at any
        // other offset.
        this.activity.setStatusBarStyle(verticalOffset == 0 ? 3 : 2);
    }
}
