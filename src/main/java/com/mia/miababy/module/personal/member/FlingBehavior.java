/*
 * Adjusts how an AppBarLayout reacts to flings and non-touch scrolls of the content below it in a
 * CoordinatorLayout. The untyped onNestedPreScroll records the last drag direction in
 * scrollingDown, and onNestedFling uses it to correct the sign of the fling velocity. The typed
 * pre-scroll and scroll overrides stop a non-touch nested scroll once the bar is fully expanded or
 * fully collapsed.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * Set by the untyped pre-scroll callback: true when the last dy was positive.
     */
    private boolean scrollingDown;

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                 View target, float velocityX, float velocityY, boolean consumed) {
        // When the velocity sign disagrees with the recorded direction, the velocity is negated;
        // velocityY 800 while scrollingDown is false becomes -800.
        float finalY = ((velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown))
                ? velocityY * -1 : velocityY;
        if (target instanceof RecyclerView && finalY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final int firstPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
            // For an upward (negative) fling on a RecyclerView, consumed becomes true only when
            // the first visible child's adapter position is above 1; positions 0 and 1 pass false.
            consumed = firstPosition > 1;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, finalY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                  View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        scrollingDown = dy > 0;
    }
    
    public FlingBehavior() {
    }
    
    public FlingBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
        // Checked after the superclass has applied dy.
        stopScrollAtEdge(dy, abl, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Uses the unconsumed delta, the part the content itself could not scroll.
        stopScrollAtEdge(dyUnconsumed, child, target, type);
    }

    private void stopScrollAtEdge(int dy, AppBarLayout abl, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int curOffset = getTopAndBottomOffset();
            // Only non-touch scrolls are affected. Negative dy at offset 0 means the bar is fully
            // expanded, and positive dy at minus the total scroll range means it is fully
            // collapsed; in either case the non-touch nested scroll is stopped.
            if (dy < 0 && curOffset == 0 || dy > 0 && curOffset == -abl.getTotalScrollRange()) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
    
}
