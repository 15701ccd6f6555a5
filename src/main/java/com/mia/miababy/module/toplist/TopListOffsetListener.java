package com.mia.miababy.module.toplist;

import android.support.design.widget.AppBarLayout;

/**
 * Fades the title bar in as the header scrolls away; fully collapsed gives 255.
 */
final class TopListOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final TopList1Activity activity;

    TopListOffsetListener(TopList1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int range = appBarLayout.getTotalScrollRange();
        activity.updateTitleBarAlpha(range == 0 ? 0 : 255 * Math.abs(offset) / range);
    }
}
