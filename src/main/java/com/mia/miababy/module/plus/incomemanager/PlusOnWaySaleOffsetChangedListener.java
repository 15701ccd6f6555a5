/*
 * Fades the sale activity's header as the app bar collapses and switches the status bar style: 3
 * while fully expanded and 2 once scrolled.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.design.widget.AppBarLayout;

final class PlusOnWaySaleOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    final PlusOnWaySaleActivity activity;

    PlusOnWaySaleOffsetChangedListener(final PlusOnWaySaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        final int headerHeight = this.activity.mHeader.getHeight();
        // fully opaque once the header has scrolled out of view
        int alpha = 255;
        // Alpha scales with the scrolled distance; for example, offset -100 with a 400-high header
        // gives 100 * 255 / 400 = 63. A zero height skips the division and keeps 255.
        if (Math.abs(verticalOffset) < headerHeight && headerHeight != 0) {
            alpha = Math.abs(verticalOffset) * 255 / headerHeight;
        }

        PlusOnWaySaleActivity.updateHeaderAlpha(this.activity, alpha);
        this.activity.setStatusBarStyle(verticalOffset == 0 ? 3 : 2);
    }
}
