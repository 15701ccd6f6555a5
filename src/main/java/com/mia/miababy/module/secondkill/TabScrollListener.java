/*
 * Fades the index header's background in as the page scrolls and sets the bottom line and status
 * bar style to match.
 */
package com.mia.miababy.module.secondkill;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;

final class TabScrollListener implements ConsecutiveScrollerLayout.OnScrollChangeListener {
    final SecondKillIndexFragment fragment;

    TabScrollListener(SecondKillIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(int scrollY) {
        // The header becomes fully opaque once 150dp have been scrolled
        final int dpMax = UiUtils.dpToPx(150.0F);
        // Example: if 150dp is 450px, scrollY 225 gives 225 * 255 / 450 = 127; from 450 on, the
        // header is opaque and its bottom line shows.
        final int alpha = scrollY >= dpMax ? 255 : (scrollY * 255 / dpMax);
        // The header is updated only when alpha changes, but the status bar style is set on every
        // call.
        if (fragment.currentAlpha != alpha) {
            if (alpha == 255) {
                fragment.header.setBottomLineVisible(true);
            } else {
                fragment.header.setBottomLineVisible(false);
            }

            fragment.header.setBackgroundColorAlpha(R.color.app_color, alpha);
            fragment.currentAlpha = alpha;
        }
        ((BaseActivity) fragment.getActivity()).setStatusBarStyle(alpha == 0 ? 3 : 2);
    }
}
