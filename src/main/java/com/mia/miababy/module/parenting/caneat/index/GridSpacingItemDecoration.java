/*
 * Sets per-item spacing for a grid-style RecyclerView by deciding whether each item sits in the
 * last row, the last column or both, and adding right and bottom gaps to match. getItemOffsets
 * reads the item's layout position, the span count from a GridLayoutManager or
 * StaggeredGridLayoutManager, and the adapter's item count. It then sets two flags and picks one
 * of four offset shapes. Items in the last column get no right gap and items in the last row get
 * no bottom gap, so spacing is placed between cells rather than past the outer edge. Left and top
 * offsets are always zero.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * Gap in pixels added to the right of every item not flagged as last column.
     */
    private int rightSpacing;
    /**
     * Gap in pixels added below every item not flagged as last row.
     */
    private int bottomSpacing;

    public GridSpacingItemDecoration(int rightSpacing, int bottomSpacing) {
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view,
                                     RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The position used in the current layout pass, which all row and column arithmetic below
        // is based on.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams())
                .getViewLayoutPosition();

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // Stays -1 when the manager is neither grid type. In that case neither flag is set below,
        // and the item gets both gaps.
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }

        int totalCount = parent.getAdapter().getItemCount();

        boolean isLastRow = false;
        boolean isLastColumn = false;

        RecyclerView.LayoutManager parentHasLayout = parent.getLayoutManager();
        if (parentHasLayout instanceof GridLayoutManager) {
            int lastRowCount;

            // The row count is the ceiling of totalCount / spanCount. For example, 7 items in 3
            // spans give 7/3+1 = 3 rows, while 6 items give 6/3 = 2.
            if (totalCount % spanCount == 0) {
                lastRowCount = totalCount / spanCount;
            } else {
                lastRowCount = totalCount / spanCount + 1;
            }

            // Rows are 1-based here. With 3 spans, position 6 gives 6/3+1 = 3, so it is in the
            // last row of 7 items.
            int itemRow = position / spanCount + 1;
            if (itemRow == lastRowCount) {
                isLastRow = true;
            }
        } else if (parentHasLayout instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) parentHasLayout;
            // Vertical staggered grids treat the last totalCount % spanCount items as the last
            // row; with 7 items in 3 spans extraCount is 1, so only position 6 qualifies. In the
            // horizontal case rows and columns swap roles, and an item ends a row when position+1
            // is a multiple of spanCount.
            int extraCount = totalCount % spanCount;
            int orientation = staggeredManager.getOrientation();
            switch (orientation) {
                case StaggeredGridLayoutManager.VERTICAL:
                    if (position >= totalCount - extraCount) {
                        isLastRow = true;
                    }
                    break;
                default:
                    if ((position + 1) % spanCount == 0) {
                        isLastRow = true;
                    }
                    break;
            }
        }

        parentHasLayout = parent.getLayoutManager();
        if (parentHasLayout instanceof GridLayoutManager) {
            if ((position + 1) % spanCount == 0) {//余数为0是最后一列
                isLastColumn = true;
            }
        } else if (parentHasLayout instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) parentHasLayout;
            int orientation = staggeredManager.getOrientation();
            switch (orientation) {
                case StaggeredGridLayoutManager.VERTICAL:
                    if ((position + 1) % spanCount == 0) {
                        isLastColumn = true;
                    }
                    break;
                default:
                    // Mirrors the vertical row rule: in a horizontal staggered grid, the trailing
                    // totalCount % spanCount items count as the last column.
                    int extraCount = totalCount % spanCount;
                    if (position >= totalCount - extraCount) {
                        isLastColumn = true;
                    }
                    break;
            }
        }

        // Last-row items drop the bottom gap and last-column items drop the right gap. An item
        // that is both gets no offset at all.
        if (isLastRow && isLastColumn) {
            outRect.set(0, 0, 0, 0);
        } else if (isLastRow) {
            outRect.set(0, 0, rightSpacing, 0);
        } else if (isLastColumn) {
            outRect.set(0, 0, 0, bottomSpacing);
        } else {
            outRect.set(0, 0, rightSpacing, bottomSpacing);
        }

    }
}
