/*
 * Keeps the operation column's scroll bar in step with its horizontal list by passing each scroll
 * event's offset to the bar.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;

final class GrouponNewOperationScrollListener extends RecyclerView.OnScrollListener {
    final GrouponNewOperationColumnView columnView;

    GrouponNewOperationScrollListener(GrouponNewOperationColumnView columnView) {
        this.columnView = columnView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Uses this event's horizontal change dx directly as the bar's x scroll.
        columnView.scrollBar.setScrollX(dx);
    }
}
