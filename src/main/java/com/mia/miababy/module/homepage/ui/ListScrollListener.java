/*
 * Hides HomeListFragment's recommend float when one scroll step moves down 20 pixels or more. The
 * tab header's background alpha follows the list's scroll offset.
 */
package com.mia.miababy.module.homepage.ui;

import android.support.v7.widget.RecyclerView;

final class ListScrollListener extends RecyclerView.OnScrollListener {
    final HomeListFragment fragment;

    ListScrollListener(HomeListFragment homeListFragment) {
        this.fragment = homeListFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        if (i2 >= 20) {
            this.fragment.recommendView.hideWithAnimation();
        }
        i2 = recyclerView.computeVerticalScrollOffset();
        // The offset is clamped to 0–255 for setAlpha. For example, 120 px gives alpha 120, and
        // anything past 255 px makes the header background fully opaque.
        i2 = i2 <= 0 ? 0 : i2 >= 255 ? 255 : i2;
        this.fragment.tabHeadView.getBackground().setAlpha(i2);
    }
}
