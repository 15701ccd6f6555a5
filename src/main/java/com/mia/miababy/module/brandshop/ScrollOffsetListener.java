package com.mia.miababy.module.brandshop;

import android.support.v7.widget.RecyclerView;

/**
 * Tracks the total vertical scroll by adding up deltas.
 */
final class ScrollOffsetListener extends RecyclerView.OnScrollListener {
    final BrandShopDetailActivity activity;

    ScrollOffsetListener(BrandShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        // The total is only correct if the listener sees every scroll from the top; it is never
        // reset here.
        this.activity.scrollOffset += i2;
        BrandShopDetailActivity.onScrollOffsetChanged(this.activity, this.activity.scrollOffset);
    }
}
