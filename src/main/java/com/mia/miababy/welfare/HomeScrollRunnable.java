/*
 * Scrolls the consecutive scroller layout to the brand recycler when run() executes, with an
 * offset of the stored position plus 49 dp converted to pixels.
 */
package com.mia.miababy.welfare;

import com.mia.commons.util.UiUtils;

final class HomeScrollRunnable implements Runnable {
    final WelfareHomeActivity activity;
    final int position;

    HomeScrollRunnable(WelfareHomeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        this.activity.mScrollLayoutView.scrollToChildWithOffset(this.activity.mBrandRecyclerView, this.position + UiUtils.dpToPx(49.0F));
    }
}
