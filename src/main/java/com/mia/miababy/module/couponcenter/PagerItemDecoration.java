/*
 * RecyclerView decoration that pads each row entry using the owning GouponPagerItem's
 * minItemWidth, itemSpacing and itemCount.
 */
package com.mia.miababy.module.couponcenter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PagerItemDecoration extends RecyclerView.ItemDecoration {

    final GouponPagerItem item;

    PagerItemDecoration(GouponPagerItem item) {
        this.item = item;
    }

    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The first item gets minItemWidth on its left and itemSpacing on its right. The last
        // (position itemCount - 1) gets minItemWidth on its right only, and every other item gets
        // itemSpacing on its right. With itemCount 1 the first branch wins, so the lone item gets
        // no trailing minItemWidth.
        if (parent.getLayoutManager().getPosition(view) == 0) {
            outRect.set(this.item.minItemWidth, 0, this.item.itemSpacing, 0);
        } else if (parent.getLayoutManager().getPosition(view) == this.item.itemCount - 1) {
            outRect.set(0, 0, this.item.minItemWidth, 0);
        } else {
            outRect.set(0, 0, this.item.itemSpacing, 0);
        }
    }
}
