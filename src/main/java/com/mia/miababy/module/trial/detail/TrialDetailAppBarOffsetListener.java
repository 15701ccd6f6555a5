/*
 * Turns the app bar's scroll offset into a title bar alpha from 0 to 255 for the detail activity.
 */
package com.mia.miababy.module.trial.detail;

import android.support.design.widget.AppBarLayout;

final class TrialDetailAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final TrialDetailActivity activity;

    TrialDetailAppBarOffsetListener(TrialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Title bar becomes fully opaque once the header has scrolled past half the banner
        int scrollTotal = activity.headerView.getBannerview().getHeight() / 2 - activity.mHeader.getHeight();
        // A linear fade: for example, scrollTotal 300 and offset -150 give 150*255/300 = 127.
        // Reaching scrollTotal, or a zero or negative scrollTotal, gives 255.
        int alpha = Math.abs(verticalOffset) < scrollTotal && scrollTotal != 0 ? Math.abs(verticalOffset) * 255 / scrollTotal : 255;
        activity.updateTitleAlpha(alpha);
    }
}
