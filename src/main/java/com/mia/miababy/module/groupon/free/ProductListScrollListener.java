/*
 * Shows the activity's scroll-to-top button only after the list has scrolled past its first five
 * items, and hides it again otherwise.
 */
package com.mia.miababy.module.groupon.free;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductListScrollListener extends RecyclerView.OnScrollListener {
    final FreeProductListActivity activity;

    ProductListScrollListener(FreeProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A position above 4 means the first visible row is index 5 or later. When the first
        // visible row is index 4, the button stays GONE.
        this.activity.scrollToTopView.setVisibility(this.activity.layoutManager.findFirstVisibleItemPosition() > 4 ? View.VISIBLE : View.GONE);
    }
}
