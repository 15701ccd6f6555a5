/*
 * Adds spacing around rows of the filter activity's recommendation grid, but only for rows whose
 * adapter view type is 2. Those rows get vertical spacing above and below and side spacing chosen
 * by layout position modulo 5, so the positions that give 1 and 0 mirror each other's left and
 * right padding.
 */
package com.mia.miababy.module.search;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final int leftSpacing;
    final int rightSpacing;
    final int verticalSpacing;
    final ProductSearchFilterActivity activity;

    GridSpacingDecoration(ProductSearchFilterActivity activity, int leftSpacing, int verticalSpacing, int rightSpacing) {
        super();
        this.activity = activity;
        this.leftSpacing = leftSpacing;
        this.verticalSpacing = verticalSpacing;
        this.rightSpacing = rightSpacing;
    }

    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildLayoutPosition(view);
        // With no adapter, or a row of any type other than 2, the zero offsets set by the base
        // call stay in place.
        if (this.activity.recommendRecyclerView.getAdapter() == null || this.activity.recommendRecyclerView.getAdapter().getItemViewType(pos) != 2) {
        } else {
            // Worked positions: 1, 6 and 11 get leftSpacing on the left and rightSpacing on the
            // right; 5 and 10 get the mirror; 2, 3 and 4 get rightSpacing on both sides. These are
            // layout positions, so any rows of other types before them count too.
            pos = pos % 5;
            if (pos == 1) {
                outRect.set(this.leftSpacing, this.verticalSpacing, this.rightSpacing, this.verticalSpacing);
            } else if (pos == 0) {
                outRect.set(this.rightSpacing, this.verticalSpacing, this.leftSpacing, this.verticalSpacing);
            } else {
                outRect.set(this.rightSpacing, this.verticalSpacing, this.rightSpacing, this.verticalSpacing);
            }
        }
    }
}
