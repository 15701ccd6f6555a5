package com.mia.miababy.module.product.brand;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a fixed 2-column grid. Because includeEdge is always false, the outer edges get no
 * spacing.
 */
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount = 2; // 分组个数，默认为2
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
        this.includeEdge = false;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Position 3 is in column 1.
        int column = position % this.spanCount; // item column

        if (includeEdge) {
            // With spacing 10 and 2 columns: column 0 gets left 10, right 5; column 1 gets left 5,
            // right 10.
            outRect.left = this.spacing - column * this.spacing / this.spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * this.spacing / this.spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < this.spanCount) { // top edge
                outRect.top = this.spacing;
            }
            outRect.bottom = this.spacing; // item bottom
        } else {
            // With spacing 10: column 0 gets left 0, right 5; column 1 gets left 5, right 0. Each
            // gap totals 10.
            outRect.left = column * this.spacing / this.spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // The first row has no top gap; every later row gets spacing on top.
            if (position >= this.spanCount) {
                outRect.top = this.spacing; // item top
            }
        }
    }
}
