/*
 * Toggles the activity's screenBarView while the list scrolls. The bar is visible whenever the
 * first visible item is past index 0 and gone at the top. Scroll state changes are ignored.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.view.View;
import android.widget.AbsListView;

final class PlusOnWayIncomeScrollListener implements AbsListView.OnScrollListener { 
    final PlusOnWayIncomeActivity activity;

    PlusOnWayIncomeScrollListener(final PlusOnWayIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }


    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with rows 3 to 8 on screen, firstVisibleItem is 3 and the bar shows.
        if (firstVisibleItem > 0) {
        	this.activity.screenBarView.setVisibility(View.VISIBLE);
        } else {
        	this.activity.screenBarView.setVisibility(View.GONE);
        }
    }
}
