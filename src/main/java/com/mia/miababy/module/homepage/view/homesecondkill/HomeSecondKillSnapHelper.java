/*
 * Keeps a horizontal or vertical list snapping each item's start edge to the list's padded start,
 * instead of centring it as the parent helper does. findSnapView chooses the target: the first
 * visible item if enough of it remains on screen, otherwise the next one. It returns nothing once
 * the last item is fully visible. calculateDistanceToFinalSnap then gives the scroll offset that
 * moves that target's decorated start onto the start padding. The two orientation helpers are
 * created lazily and shared by both paths.
 */
package com.mia.miababy.module.homepage.view.homesecondkill;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps items of a linear list to the start edge.
 */
public final class HomeSecondKillSnapHelper extends LinearSnapHelper {

    //Custom Helpers
    private OrientationHelper verticalHelper;
    /**
     * Once created, each helper is reused for every later call, even if a different layout manager
     * is passed in.
     */
    private OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Returns {dx, dy}; an axis the manager cannot scroll gets 0. Example: a horizontal list
        // with start padding 16 and a target whose decorated start is 130 yields {114, 0},
        // scrolling it left onto the padding.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Only LinearLayoutManager gets start snapping; other managers fall back to the parent's
        // centre-based choice.
        if(layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return findSnapViewFor(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return findSnapViewFor(layoutManager, getVerticalHelper(layoutManager));
            }
        }
        return super.findSnapView(layoutManager);
    }

    private static int distanceToStart(View targetView, OrientationHelper helper) {
        // Negative when the view has partly scrolled past the start edge, so the snap then scrolls
        // back toward it.
        return (helper.getDecoratedStart(targetView) - helper.getStartAfterPadding());
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private View findSnapViewFor(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if(layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            //First visible view position
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            //Last completely visible view position
            int lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            // Uses the last completely visible position, so once the final adapter item is fully
            // shown no snap happens and the list can rest at its end.
            boolean isLastItem = lastVisiblePosition == layoutManager.getItemCount() - 1;
            if (firstVisiblePosition == RecyclerView.NO_POSITION || isLastItem) {
                return null;
            } else {
                //Snap to the first view while at least half of it is still visible, otherwise to the next one.
                View firstView = layoutManager.findViewByPosition(firstVisiblePosition);
                // Example: item size 200; an end at 120 is at least 100, so the first item is
                // kept; an end at 80 snaps to the next item. The end > 0 test rejects a view whose
                // end is at or before 0.
                if (helper.getDecoratedEnd(firstView) >= helper.getDecoratedMeasurement(firstView) / 2 &&
                        helper.getDecoratedEnd(firstView) > 0) {
                    return firstView;
                } else {

                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        return null;
                    } else {
                        return layoutManager.findViewByPosition(firstVisiblePosition + 1);
                    }
                }
            }
        }
        return super.findSnapView(layoutManager);
    }
}
