/*
 * Restricts RecyclerView's touch interception so that a drag is taken from child views only when
 * its main direction matches an axis the layout manager can scroll. Down events record the tracked
 * pointer and its rounded start position. Later move events compare the travel from that start
 * against touchSlop, which the constructors and setScrollingTouchSlop keep in step with the
 * parent's slop choice. Once the view is already dragging, or for any other action, the decision
 * is left to RecyclerView.
 */
package com.mia.miababy.module.ownerbrand;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 只在滑动方向与布局可滚动方向一致时才拦截触摸事件
 */
public class BetterRecyclerView extends RecyclerView{

    public BetterRecyclerView(Context context) {
        super(context);
        // The parent keeps its slop value privately, so a copy is read here for the move-threshold
        // test in onInterceptTouchEvent.
        initTouchSlop();
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public BetterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchSlop();
    }

    private int lastX;
    private int lastY;
    private int pointerId;
    /**
     * Pixel distance a finger must travel before interception is considered; it starts at the
     * scaled default slop.
     */
    private int touchSlop;

    private void initTouchSlop() {
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Mirrors the parent's slop choice; any other constant leaves touchSlop unchanged while
        // the parent call below still runs.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                touchSlop = vc.getScaledPagingTouchSlop();
                break;
        }

        super.setScrollingTouchSlop(slopConstant);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A layout manager must be set before touches arrive; both flags are read again on every
        // event.
        final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
        final boolean canScrollVertically = getLayoutManager().canScrollVertically();

        final int action = event.getActionMasked();
        final int actionIndex = event.getActionIndex();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pointerId = event.getPointerId(0);
                // Adding 0.5 and truncating rounds a non-negative coordinate to the nearest pixel,
                // e.g. 10.6 becomes 11.
                lastX = (int) (event.getX() + 0.5f);
                lastY = (int) (event.getY() + 0.5f);
                return super.onInterceptTouchEvent(event);

            case MotionEvent.ACTION_POINTER_DOWN:
                // The newly added finger becomes the tracked pointer and resets the start point,
                // so travel is measured from where it landed.
                pointerId = event.getPointerId(actionIndex);
                lastX = (int) (event.getX(actionIndex) + 0.5f);
                lastY = (int) (event.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(event);

            case MotionEvent.ACTION_MOVE:
                final int index = event.findPointerIndex(pointerId);
                // The tracked pointer is absent from this event, so the gesture is not
                // intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (event.getX(index) + 0.5f);
                final int y = (int) (event.getY(index) + 0.5f);
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - lastX;
                    final int dy = y - lastY;
                    boolean startScroll = false;
                    // Example with slop 8 on a horizontal list: dx=12, dy=5 passes (12>8 and 12>5)
                    // and starts scrolling, while dx=12, dy=15 fails because the vertical travel
                    // is larger, leaving the touch to children.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        startScroll = true;
                    }
                    // The parent is consulted only when a direction qualified, so it can still
                    // refuse and it updates its own drag state.
                    return startScroll && super.onInterceptTouchEvent(event);
                }
                return super.onInterceptTouchEvent(event);
        }

        return super.onInterceptTouchEvent(event);
    }

}
