/*
 * Tracks how far the home list has scrolled, to toggle the notice switcher and to keep the notice
 * view pinned just below the tip view. The heights of the first three rows are cached in the
 * fragment's locationBuffer, so that buffer needs at least three slots.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

final class HomeScrollListener implements AbsListView.OnScrollListener {
    final GrouponHomeFragment fragment;

    HomeScrollListener(GrouponHomeFragment fragment) { this.fragment = fragment; }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem < 3) {
            View child = view.getChildAt(0);
            fragment.locationBuffer[firstVisibleItem] = child.getHeight();

            // Sum the heights of the items above the first visible one to get the scroll offset
            int scrollHeight = 0;
            for (int i = 0; i < firstVisibleItem; i++) {
                scrollHeight += fragment.locationBuffer[i];
            }

            // For example, with row heights 400 and 200 cached and first visible item 2 at top
            // -50, the result is 600 - (-50) = 650, which is at least 300, so the switcher turns
            // active.
            int scrollY = scrollHeight - child.getTop();
            fragment.noticeSwitcher.setActive(scrollY >= 300);
        } else {
            fragment.noticeSwitcher.setActive(true);
        }

        if (this.fragment.noticeView != null
                && this.fragment.noticeView.isShown()) {
            FrameLayout.LayoutParams noticeParams = (FrameLayout.LayoutParams) this.fragment.noticeView.getLayoutParams();
            if (firstVisibleItem < 3) {
                int[] pageLocation = new int[2];
                this.fragment.pageView.getLocationOnScreen(pageLocation);

                int[] location = new int[2];
                this.fragment.tipView.getLocationOnScreen(location);
                // The bottom edge of tipView on screen, minus the top of pageView on screen, gives
                // the tip's bottom in pageView coordinates; that is the margin that places the
                // notice right under the tip.
                noticeParams.topMargin = location[1] + this.fragment.tipView.getMeasuredHeight() - pageLocation[1];
            } else {
                noticeParams.topMargin = 0;
            }
            this.fragment.noticeView.setLayoutParams(noticeParams);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
