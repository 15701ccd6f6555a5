/*
 * Picks the child of a horizontal RecyclerView whose visible center lies closest to the
 * container's center, and LinearSnapHelper then scrolls that child into place.
 * HomeSecondKillTabLayout attaches it to the tab list. TabScrollListener also calls findSnapView
 * directly when scrolling stops, to learn which tab ended up in the middle.
 */
package com.mia.miababy.module.homepage.view.homesecondkill;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 居中
 */

public final class CenterSnapHelper extends LinearSnapHelper {

    /**
     * Created lazily on the first horizontal call and then reused, so it stays tied to the first
     * layout manager it was given.
     */
    private OrientationHelper orientationHelper;

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Only horizontal-only layouts are handled; any other manager gets null, meaning no snap
        // target.
        if (layoutManager.canScrollVertically() || !layoutManager.canScrollHorizontally()) {
            return null;
        }

        if (this.orientationHelper == null) {
            this.orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        OrientationHelper orientationHelper = this.orientationHelper;
        final int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        final int center;
        // With clipToPadding the center is the padding start plus half the usable space; otherwise
        // it is half the end coordinate.
        if (layoutManager.getClipToPadding()) {
            center = orientationHelper.getStartAfterPadding() + orientationHelper.getTotalSpace() / 2;
        } else {
            center = orientationHelper.getEnd() / 2;
        }
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            // The first child's left margin and the last child's right margin are removed from the
            // measurement, so that the padding the tab adapter adds at both ends does not shift
            // their centers. Example: a first child with decorated start 0, measurement 140 and
            // left margin 40 gives 0 + 40 + (140 - 40) / 2 = 90, which is the middle of the view
            // spanning 40 to 140.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)child.getLayoutParams();
            int leftMargin = 0;
            if (layoutParams != null) {
                if (i == 0) {
                    leftMargin = layoutParams.leftMargin;
                } else if (i == childCount - 1) {
                    leftMargin = layoutParams.rightMargin;
                }
            }

            final int childCenter = orientationHelper.getDecoratedStart(child) + (i == childCount-1 ? 0 : leftMargin) + (orientationHelper.getDecoratedMeasurement(child)-leftMargin) / 2;
            final int absDistance = Math.abs(childCenter - center);

            // Strict less-than keeps the earlier child on a tie.
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }
}
