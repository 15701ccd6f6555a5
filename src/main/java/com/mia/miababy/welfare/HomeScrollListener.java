/*
 * Tints the header as the page scrolls. The colour is red once the promotion has started and blue
 * otherwise, including when no welfare info is loaded, and its alpha tracks the layout's vertical
 * offset; the brand title view is then passed to the layout's stick check.
 */
package com.mia.miababy.welfare;

import android.util.Log;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.mia.miababy.R;

final class HomeScrollListener implements ConsecutiveScrollerLayout.OnScrollChangeListener {
    final WelfareHomeActivity activity;

    HomeScrollListener(WelfareHomeActivity welfareHomeActivity) {
        this.activity = welfareHomeActivity;
    }

    @Override
    public final void onScrollChange(int scrollY) {
        int color = this.activity.welfareInfo != null && this.activity.welfareInfo.getPromotionIsStart() ? R.color.welfare_friday_red : R.color.welfare_friday_blue;
        // Header alpha follows the scroll offset, clamped to 0..255
        int scrollOffset = this.activity.mScrollLayoutView.computeVerticalScrollOffset();
        // For example, an offset of 40 gives alpha 40, 600 gives 255 and a negative offset gives
        // 0.
        if (scrollOffset <= 0) {
            scrollOffset = 0;
        } else if (scrollOffset >= 255) {
            scrollOffset = 255;
        }
        this.activity.mHeader.setBackgroundColorAlpha(color, scrollOffset);
        Log.e("wei", "LayoutView  滚动事件被调用了");
        this.activity.mScrollLayoutView.theChildIsStick(this.activity.mBrandTitleView);
    }
}
