/*
 * Keeps a running vertical scroll offset for the detail list by adding each dy to
 * activity.scrollOffset and passing the new total to onScrollOffsetChanged. For example, scrolls
 * of 30 and then -10 report 30 and then 20.
 */
package com.mia.miababy.module.brandshop;

import android.support.v7.widget.RecyclerView;

final class ScrollOffsetListener extends RecyclerView.OnScrollListener {
    final BrandShopDetailActivity activity;

    ScrollOffsetListener(BrandShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.activity.scrollOffset += dy;
        BrandShopDetailActivity.onScrollOffsetChanged(this.activity, this.activity.scrollOffset);
    }
}
