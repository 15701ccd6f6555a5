/*
 * On each scroll of the recommend list, reports the last item's bottom edge to the fragment's
 * listener while that item is laid out. Otherwise it reports whether the first visible positions
 * lie above the last item.
 */
package com.mia.miababy.module.homepage.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 推荐购列表滚动监听，将末项底部位置或首个可见项状态通知给监听器。
 */
final class HomeRecommendScrollListener extends RecyclerView.OnScrollListener {
    final HomeRecommendFragment fragment;

    HomeRecommendScrollListener(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // This is the index of the last entry in dataList, not of the last item currently on
        // screen.
        int lastVisibleItem = fragment.dataList.size() - 1;
        View lastView = fragment.layoutManager.findViewByPosition(lastVisibleItem);
        if (lastView != null && fragment.listener != null) {
            fragment.listener.onPositionChanged(lastView.getBottom());
        } else {
            int[] visibleItem = new int[fragment.layoutManager.getSpanCount()];
            fragment.layoutManager.findFirstVisibleItemPositions(visibleItem);
            boolean isShow = false;
            // isShow is overwritten on each pass, so the result is the comparison for the last
            // span. For example, positions [2, 9] with lastVisibleItem 9 give false.
            for (int item : visibleItem) {
                isShow = item < lastVisibleItem;
            }
            if (fragment.listener != null) {
                fragment.listener.onLoadingChanged(isShow);
            }
        }
    }
}
