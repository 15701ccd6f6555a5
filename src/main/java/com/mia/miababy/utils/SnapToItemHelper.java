/*
 * Snaps a horizontal RecyclerView so that one item's start lines up with the padded start edge. On
 * a fling, findTargetSnapPosition estimates how many items the velocity covers and caps the jump.
 * When scrolling settles, findSnapView picks the item to align and calculateDistanceToFinalSnap
 * gives the pixels to scroll. All measuring goes through one cached horizontal OrientationHelper.
 */
package com.mia.miababy.utils;

import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

public final class SnapToItemHelper extends SnapHelper {

    /**
     * Set by attachToRecyclerView; createSnapScroller reads its context, so attaching must come
     * first.
     */
    RecyclerView recyclerView;
    private OrientationHelper orientationHelper;

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Only out[0] is ever set and out[1] stays 0, so a vertical-only layout gets no snap.
        // Example: an item starting at 40 px with 16 px start padding gives a 24 px scroll.
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper orientationHelper = this.getOrientationHelper(layoutManager);
            out[0] = orientationHelper.getDecoratedStart(targetView) - orientationHelper.getStartAfterPadding();
        } else {
            out[0] = 0;
        }

        return out;
    }

    @Override
    protected final LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        } else {
            return new SnapScroller(this, recyclerView.getContext());
        }
    }

    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Each NO_POSITION return means this helper does not take over the fling, and RecyclerView
        // runs its normal fling instead.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return RecyclerView.NO_POSITION;
        }

        final int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        View currentView = findSnapView(layoutManager);
        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        final int currentPosition = layoutManager.getPosition(currentView);
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider = (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;

        // The direction toward the last item shows whether the layout is reversed; a negative x
        // means higher positions lie to the left.
        PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
        if (vectorForEnd == null) {
            return RecyclerView.NO_POSITION;
        }

        // a fling may jump at most three screens' worth of items
        int boxSize = layoutManager.getWidth() / getOrientationHelper(layoutManager).getDecoratedMeasurement(currentView) * 3;
        int deltaJump;
        if (layoutManager.canScrollHorizontally()) {
            deltaJump = estimateNextPositionDiffForFling(layoutManager, getOrientationHelper(layoutManager), velocityX, boxSize);
            // In a reversed layout a positive scroll distance moves toward lower positions, so the
            // sign is flipped.
            if (vectorForEnd.x < 0) {
                deltaJump = -deltaJump;
            }
        } else {
            deltaJump = 0;
        }

        if (deltaJump == 0) {
            return RecyclerView.NO_POSITION;
        }

        // The target is clamped to the range 0 to itemCount - 1: current 8 plus a jump of 9 with
        // 12 items gives 11.
        int targetPosition = currentPosition + deltaJump;
        if (targetPosition < 0) {
            targetPosition = 0;
        }

        if (targetPosition < itemCount) {
            return targetPosition;
        }
        return itemCount - 1;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper orientationHelper = this.getOrientationHelper(layoutManager);
        if (layoutManager instanceof LinearLayoutManager) {
            int firstChildPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (firstChildPosition != RecyclerView.NO_POSITION) {
                int position = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                if (position != layoutManager.getItemCount() - 1) {
                    View firstChildView = layoutManager.findViewByPosition(firstChildPosition);
                    // Keeps the first visible item if at least half of it is on screen, otherwise
                    // moves to the next one; with 300 px items, an end edge at 160 px keeps it and
                    // one at 100 px advances.
                    if (orientationHelper.getDecoratedEnd(firstChildView) >= orientationHelper.getDecoratedMeasurement(firstChildView) / 2 && orientationHelper.getDecoratedEnd(firstChildView) > 0) {
                        return firstChildView;
                    } else {
                        return layoutManager.findViewByPosition(firstChildPosition + 1);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Turns velocity into a distance with SnapHelper's calculateScrollDistance, divides that by
     * the average item width and truncates toward zero: 1000 px over 360 px per item gives 2, and
     * -1000 gives -2.
     */
    private int estimateNextPositionDiffForFling(RecyclerView.LayoutManager layoutManager, OrientationHelper orientationHelper, int velocityX, int boxSize) {
        int[] distances = this.calculateScrollDistance(velocityX, 0);
        float distancePerChild = this.computeDistancePerChild(layoutManager, orientationHelper);
        if (distancePerChild <= 0.0F) {
            return 0;
        } else {
            int distance = distances[0];
            int deltaJump;
            if (distance > 0) {
                deltaJump = (int) Math.floor((double) ((float) distance / distancePerChild));
            } else {
                deltaJump = (int) Math.ceil((double) ((float) distance / distancePerChild));
            }
            if (deltaJump > boxSize) {
                deltaJump = boxSize;
            }
            if (deltaJump < -boxSize) {
                deltaJump = -boxSize;
            }
            return deltaJump;
        }
    }

    /**
     * Averages the span from the lowest-position to the highest-position attached child over the
     * positions between them: positions 4 to 6 spanning 0 to 1080 px give 360. It returns 1 when
     * there are no children, no valid positions or a zero span, so callers never divide by zero.
     */
    private float computeDistancePerChild(RecyclerView.LayoutManager layoutManager, OrientationHelper orientationHelper) {
        View minPosView = null;
        View maxPosView = null;
        int minPos = Integer.MAX_VALUE;
        int maxPos = Integer.MIN_VALUE;
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return 1.0F;
        } else {
            for(int l = 0; l < childCount; ++l) {
                View child = layoutManager.getChildAt(l);
                int pos = layoutManager.getPosition(child);
                if (pos != RecyclerView.NO_POSITION) {
                    if (pos < minPos) {
                        minPos = pos;
                        minPosView = child;
                    }
                    if (pos > maxPos) {
                        maxPos = pos;
                        maxPosView = child;
                    }
                }
            }

            if (minPosView != null && maxPosView != null) {
                int start = Math.min(orientationHelper.getDecoratedStart(minPosView), orientationHelper.getDecoratedStart(maxPosView));
                int end = Math.max(orientationHelper.getDecoratedEnd(minPosView), orientationHelper.getDecoratedEnd(maxPosView));
                int distance = end - start;
                if (distance == 0) {
                    return 1.0F;
                } else {
                    return 1.0F * (float)distance / (float)(maxPos - minPos + 1);
                }
            } else {
                return 1.0F;
            }
        }
    }

    /**
     * Created for the first layout manager passed and reused after that; it is always horizontal.
     */
    private OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        if (this.orientationHelper == null) {
            this.orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return this.orientationHelper;
    }
}
