/*
 * A one-shot global-layout listener for HomeHeaderView. On the first layout pass it unregisters
 * itself and reads where the promote column sits on screen. If the column's top is far enough
 * down, it calls ActivityLauncher.onPromoteColumnShown and GeneralCache.incrementDailyPrompt.
 */
package com.mia.miababy.module.homepage.view;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.utils.ActivityLauncher;

final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeHeaderView headerView;

    HeaderLayoutListener(HomeHeaderView homeHeaderView) {
        this.headerView = homeHeaderView;
    }

    @Override
    public final void onGlobalLayout() {
        // JELLY_BEAN added removeOnGlobalLayoutListener, and older releases only have
        // removeGlobalOnLayoutListener. Removing the listener first stops later layout passes from
        // running the calls below again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        // iArr[1] is the column's top edge in screen pixels. For example, a top of 200 with a 60
        // px status bar and 10 dp equal to 30 px gives 110 > 0, so both calls run.
        int[] iArr = new int[2];
        this.headerView.promoteColumn.getLocationOnScreen(iArr);
        // Only when the promote column lies below the status bar
        if (iArr[1] - UiUtils.getStatusBarHeight() - UiUtils.dpToPx(10.0f) > 0) {
            this.headerView.getContext();
            ActivityLauncher.onPromoteColumnShown();
            GeneralCache.incrementDailyPrompt();
        }
    }
}
