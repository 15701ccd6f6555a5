/*
 * Fades the activity's title bar in as the app bar scrolls up over the banner image. It turns the
 * scroll offset into a 0–255 alpha and passes it to PlusTopListActivity.applyHeaderAlpha.
 */
package com.mia.miababy.module.plus.toplist;

import android.support.design.widget.AppBarLayout;
import android.view.View;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final PlusTopListActivity activity;

    AppBarOffsetListener(PlusTopListActivity plusTopListActivity) {
        this.activity = plusTopListActivity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // When the banner is hidden, TopListCallback has already forced the header opaque, so
        // offsets are ignored.
        if (activity.topBackgroundImage.getVisibility() == View.GONE) return;
        int headerHeight = activity.topBackgroundImage.getHeight() - activity.mHeader.getHeight();
        // Alpha grows linearly with the scrolled distance over the banner-minus-header height and
        // is clamped at 255. For example, height 400 and offset -100 give 255*100/400 = 63. A zero
        // height goes straight to 255, so there is no division by zero.
        int alpha = Math.abs(i) >= headerHeight || headerHeight == 0 ? 255 : 255 * Math.abs(i) / headerHeight;
        activity.applyHeaderAlpha(alpha);
    }
}
