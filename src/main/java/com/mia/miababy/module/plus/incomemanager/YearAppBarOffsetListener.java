/*
 * Fades in the year screen's header as the app bar scrolls and switches the status bar style:
 * style 3 at offset 0 and style 2 at any other offset.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.design.widget.AppBarLayout;

final class YearAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final PlusTotalSaleYearActivity activity;

    YearAppBarOffsetListener(PlusTotalSaleYearActivity plusTotalSaleYearActivity) {
        this.activity = plusTotalSaleYearActivity;
    }

    @Override // android.support.design.widget.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int height = this.activity.mHeader.getHeight();
        // Alpha grows with scroll distance. For example, offset -50 with a 200-pixel header gives
        // 50*255/200 = 63. At or past the header height, or with a zero height, it is 255, and the
        // zero-height check also avoids a division by zero.
        PlusTotalSaleYearActivity.setHeaderAlpha(this.activity, (Math.abs(verticalOffset) >= height || height == 0) ? 255 : (Math.abs(verticalOffset) * 255) / height);
        this.activity.setStatusBarStyle(verticalOffset == 0 ? 3 : 2);
    }
}
