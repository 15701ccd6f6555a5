/*
 * Keeps HomeOperationColumnView's scrollBar in step with its horizontal RecyclerView. On each
 * scroll callback it passes that callback's horizontal delta dx to scrollBar.setScrollX, and
 * vertical movement is ignored.
 */
package com.mia.miababy.module.homepage.view;

import android.support.v7.widget.RecyclerView;

final class OperationScrollListener extends RecyclerView.OnScrollListener {
    final HomeOperationColumnView columnView;

    OperationScrollListener(HomeOperationColumnView homeOperationColumnView) {
        this.columnView = homeOperationColumnView;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.columnView.scrollBar.setScrollX(dx);
    }
}
