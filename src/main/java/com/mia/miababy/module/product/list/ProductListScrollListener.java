/*
 * Tracks how far the activity product list has scrolled and in which direction, and hides or shows
 * the activity's top bars from that. On each scroll it stores the first visible row's height and
 * top in itemMetrics, keyed by position. The scroll distance is the sum of stored heights above
 * that row plus how far the row is shifted up. Passing the category height while moving down hides
 * the bars; moving up above it shows them again, with padding changed to match.
 */
package com.mia.miababy.module.product.list;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class ProductListScrollListener extends SimpleOnScrollListener {

    final ActivityProductListActivity activity;

    ProductListScrollListener(ActivityProductListActivity activity) {
        this.activity = activity;
    }

    /**
     * Sparse map from position to ItemMetrics. Rows never seen as first visible have no entry and
     * add nothing to the sum.
     */
    private SparseArray itemMetrics = new SparseArray<>(0);
    private int firstVisibleItem = 0;

    final class ItemMetrics {
        int height = 0;
        int top = 0;
    }

    private int lastOffset;
    private boolean scrollingDown;

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.scrollToTopButton.setVisibility(firstVisibleItem > 4 ? View.VISIBLE : View.GONE);

        int offset;
        View firstChild = view.getChildAt(0);
        if(firstChild == null) {
            offset = 0;
        } else {
            // Direction uses a rough offset that assumes every row has the first child's height.
            // For example, position 3, height 200 and top −50 give 3×200 + 50 = 650. An equal or
            // larger offset counts as scrolling down.
            offset = view.getFirstVisiblePosition() * firstChild.getHeight() - firstChild.getTop();
        }
        scrollingDown = (offset >= lastOffset);
        lastOffset = offset;

        // record screen item height & top
        this.firstVisibleItem = firstVisibleItem;
        View itemView = view.getChildAt(0);
        if(itemView != null) {
            ItemMetrics itemMetric = (ItemMetrics) itemMetrics.get(firstVisibleItem);
            if(itemMetric == null) {
                itemMetric = new ItemMetrics();
            }
            itemMetric.height = itemView.getHeight();
            itemMetric.top = itemView.getTop();
            // Existing entries are updated in place, so each position keeps its latest measured
            // height and top.
            itemMetrics.append(firstVisibleItem, itemMetric);
        }

        // compute scroll position
        {
            int scroll = 0;
            for(int i = 0; i < this.firstVisibleItem; i++){
                ItemMetrics itemMetric = (ItemMetrics) itemMetrics.get(i);
                if(itemMetric != null) {
                    scroll += itemMetric.height;
                }
            }
            ItemMetrics itemMetric = (ItemMetrics) itemMetrics.get(this.firstVisibleItem);
            itemMetric = itemMetric == null? new ItemMetrics() : itemMetric;
            // With rows 0 and 1 recorded at 300 and 250, and row 2 first visible with top −40,
            // scroll = 550 + 40 = 590.
            scroll -= itemMetric.top;

            // When the bars are already hidden and the list is scrolled, the hide branch returns
            // without repeating the hide and padding changes.
            boolean isDown = (activity.barsHidden && scroll > 0);

            // The threshold is recomputed on every event from the selection bar and search header
            // heights.
            activity.categoryHeight = activity.selectionBar.getHeight() + activity.searchHeader.getHeight();
            // While moving down, with the tips text at the top of its parent and the property view
            // visible, the loading view and tips text get their top padding from dimension
            // resources.
            if(scrollingDown && activity.tipsTextView != null && activity.tipsTextView.getTop() == 0 && activity.propertyView.getVisibility() == View.VISIBLE) {
                activity.pageLoadingView.setPadding(0, (int) (activity.getResources().getDimension(R.dimen.px274)), 0, 0);
                activity.tipsTextView.setPadding((int) (activity.getResources().getDimension(R.dimen.px20)), (int) (activity.getResources().getDimension(R.dimen.px22)), 0, (int) (activity.getResources().getDimension(R.dimen.px20)));
            }
            if(scroll > activity.categoryHeight && scrollingDown) {
                if(isDown) {
                    return;
                }
                activity.setBarsHidden(true);
                activity.pageLoadingView.setPadding(0,0,0,0);
                if (activity.tipsTextView != null) {
                    activity.tipsTextView.setPadding((int) (activity.getResources().getDimension(R.dimen.px20)), (int) (activity.getResources().getDimension(R.dimen.px296)), 0, (int) (activity.getResources().getDimension(R.dimen.px20)));
                }
            }else {
                // Bars reappear only when the list is above the category height and moving up. An
                // equal height, or any downward move below it, leaves them as they are.
                if(scroll < activity.categoryHeight && !scrollingDown){
                    activity.setBarsHidden(false);
                }

                return;
            }
        }
    }
}
