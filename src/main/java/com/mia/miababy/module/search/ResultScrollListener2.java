/*
 * Scroll listener for the activity-product result list that shows the scroll-to-top button past
 * row 4, tracks scroll direction, and hides or shows the top bars once the scrolled distance
 * passes their combined height. Row heights are cached by position as each row becomes the first
 * visible child. The listener also writes activity.barHeight, which HeaderAnimatorListener reads,
 * and sets paddings on the loading and tips views to match the bar state.
 */
package com.mia.miababy.module.search;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class ResultScrollListener2 extends SimpleOnScrollListener {
    final SearchActivityProductListResultActivity activity;
    private int lastScrollOffset;
    private SparseArray itemSizes = new SparseArray(0);
    private int firstVisible = 0;
    private boolean isScrollDown;

    ResultScrollListener2(SearchActivityProductListResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int i;
        if (firstVisibleItem > 4) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        this.activity.scrollToTopButton.setVisibility(i);
        View view = absListView.getChildAt(0);
        if (view == null) {
            i = 0;
        } else {
            // The estimate assumes every row has the first child's height, e.g. position 3, height
            // 200 and top -50 give 650; it only feeds the direction test.
            i = -view.getTop() + absListView.getFirstVisiblePosition() * view.getHeight();
        }
        this.isScrollDown = i >= this.lastScrollOffset;
        this.lastScrollOffset = i;
        this.firstVisible = firstVisibleItem;

        view = absListView.getChildAt(0);
        if (view != null) {
            ChildMetrics metrics = (ChildMetrics) this.itemSizes.get(firstVisibleItem);
            if (metrics == null) {
                metrics = new ChildMetrics();
            }
            metrics.height = view.getHeight();
            metrics.top = view.getTop();
            this.itemSizes.append(firstVisibleItem, metrics);
        }
        int listHeight = 0;
        for (i = 0; i < this.firstVisible; i++) {
            ChildMetrics rowMetrics = (ChildMetrics) this.itemSizes.get(i);
            if (rowMetrics != null) {
                listHeight += rowMetrics.height;
            }
        }
        ChildMetrics childMetrics = (ChildMetrics) this.itemSizes.get(this.firstVisible);
        if (childMetrics == null) {
            childMetrics = new ChildMetrics();
        }
        // Cached heights of earlier rows minus the first row's top, e.g. rows 0 and 1 cached at
        // 200 each with top -50 give 450; rows never cached count as 0.
        int heightDiff = listHeight - childMetrics.top;
        boolean headHeaderHide = this.activity.headerHidden && heightDiff > 0;
        SearchActivityProductListResultActivity activityProductListResultActivity = this.activity;
        activityProductListResultActivity.barHeight = activityProductListResultActivity.selectionBar.getHeight() + this.activity.searchHeaderLayout.getHeight();
        // While scrolling down with the tips view at the top and the property view visible, the
        // loading and tips views get their paddings from dimension resources.
        if (this.isScrollDown && this.activity.tipsView != null && this.activity.tipsView.getTop() == 0 && this.activity.propertyView.getVisibility() == View.VISIBLE) {
            this.activity.pageLoadingView.setPadding(0, (int) this.activity.getResources().getDimension(R.dimen.px274), 0, 0);
            this.activity.tipsView.setPadding((int) this.activity.getResources().getDimension(R.dimen.px20), (int) this.activity.getResources().getDimension(R.dimen.px22), 0, (int) this.activity.getResources().getDimension(R.dimen.px20));
        }
        if(heightDiff > this.activity.barHeight && this.isScrollDown) {
            // When headerHidden is already true the method stops here, so the bars are not hidden
            // again and the paddings are left alone.
            if (headHeaderHide) return;
            SearchActivityProductListResultActivity.setBarsHidden(this.activity, true);
            this.activity.pageLoadingView.setPadding(0, 0, 0, 0);
            if(this.activity.tipsView != null) {
                this.activity.tipsView.setPadding((int) this.activity.getResources().getDimension(R.dimen.px20), (int) this.activity.getResources().getDimension(R.dimen.px296), 0, (int) this.activity.getResources().getDimension(R.dimen.px20));
            }
        } else if(heightDiff < this.activity.barHeight && !this.isScrollDown) {
            // The bars are shown again only when moving back up with the distance under barHeight;
            // a distance exactly equal to barHeight changes nothing.
            SearchActivityProductListResultActivity.setBarsHidden(this.activity, false);
        }
    }

    /**
     * Last height and top recorded for a row while it was the first visible child.
     */
    final class ChildMetrics {
        int height;
        int top;

        private ChildMetrics() {
            this.height = 0;
            this.top = 0;
        }
    }
}
