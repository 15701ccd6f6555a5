/*
 * A vertical layout that stacks a content view (child 0), a sticky bar (child 1) and a ViewPager
 * (child 2), and scrolls itself between 0 and maxScrollOffset so the content slides away while the
 * bar and pager take the rest of the height. As a nested scrolling parent it takes each nested
 * pre-scroll and pre-fling from its children and decides, per case, whether it moves itself or
 * lets the child scroll. A drag that starts on the sticky bar and is mostly vertical is
 * intercepted and applied directly in onTouchEvent. Flings run on an OverScroller that
 * computeScroll steps frame by frame, and every position goes through scrollTo, which clamps it to
 * the range set in onMeasure and onSizeChanged.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import com.mia.commons.util.UiUtils;


public class ComplexScrollLayout extends LinearLayout implements NestedScrollingParent {
    /**
     * Told of each scroll change, with headerOffset added to the layout's own scroll position.
     */
    ComplexScrollChangeListener complexScrollChangeListener;
    /**
     * Extra offset added to getScrollY() in the reported offset; scrollToTop resets it to 0.
     */
    int headerOffset;
    private View contentView;
    private View stickyView;
    private ViewPager viewPager;
    RecyclerView recyclerView;
    /**
     * Upper bound for getScrollY(): content height minus status bar and float header height.
     */
    private int maxScrollOffset;
    private OverScroller scroller;
    /**
     * Holds the velocityY of the last nested pre-fling; every nested pre-scroll sets it back to 0.
     */
    float lastFlingVelocity;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    /**
     * True while the current gesture began inside the sticky bar and has not turned out to be
     * horizontal.
     */
    private boolean dragOnHeader;
    private int lastTouchY;
    /**
     * Set once a sticky-bar drag is intercepted; onTouchEvent then scrolls the layout directly
     * until the next ACTION_DOWN clears it.
     */
    private boolean scrollingByTouch;
    private View floatHeaderView;

    public ComplexScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        this.scroller = new OverScroller(context);
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }

    /**
     * 稍微复杂一点的触摸事件处理。
     * down:判断是否在sticky头上
     * move:如果是，再判断是否上下滑动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getAction();
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                new StringBuilder("trace: down:").append(x).append(",").append(y);
                // getHitRect gives the child's bounds in this layout's unscrolled coordinates, so
                // the scroll is added first; at scrollY 300 a touch at y 50 is tested at 350.
                x += this.getScrollX();
                y += this.getScrollY();
                Rect rect = new Rect();
                stickyView.getHitRect(rect);
                dragOnHeader = rect.contains(x, y);
                scrollingByTouch = false;
                if (dragOnHeader) {
                    // Keeps the raw y, because ACTION_MOVE compares against the y that has no
                    // scroll added.
                    lastTouchY = (int) e.getY();
                    trackVelocity(e);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                new StringBuilder("trace: move:").append(x).append(",").append(y);
                int diffY = Math.abs(y - lastTouchY);
                if (dragOnHeader && diffY >= touchSlop) {
                    trackVelocity(e);
                    // Units of 1000 give velocities in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = velocityTracker.getXVelocity();
                    float yVelocity = velocityTracker.getYVelocity();
                    new StringBuilder("trace: velocity:").append(xVelocity).append(",").append(yVelocity);
                    // Vertical motion wins, so the gesture is taken from the children; otherwise
                    // dragOnHeader is cleared and later moves pass through to the pager.
                    if (Math.abs(yVelocity) > Math.abs(xVelocity)) {
                        releaseVelocityTracker();
                        scrollingByTouch = true;
                        return true;
                    }
                    dragOnHeader = false;
                    releaseVelocityTracker();
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    private void trackVelocity(MotionEvent e) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            throw new IllegalStateException("ComplexScrollLayout必须包含3个子View");
        }
        this.contentView = this.getChildAt(0);
        this.stickyView = getChildAt(1);
        // Only a RecyclerView content child gets the scroll sync listener, and scrollToTop and
        // scrollToBottom scroll it only in that case.
        if(contentView instanceof RecyclerView){
            recyclerView = (RecyclerView) contentView;
            recyclerView.addOnScrollListener(new RecyclerScrollSyncListener(this));
        }
        View viewPagerView = getChildAt(2);
        if (!(viewPagerView instanceof ViewPager)) {
            throw new IllegalStateException("第3个子View必须是ViewPager");
        }
        this.viewPager = (ViewPager) viewPagerView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int selfHeight = getMeasuredHeight();
        int contentHeight = this.contentView.getMeasuredHeight();
        // With content 800 px, status bar 60 px and float header 100 px, the layout can scroll up
        // to 640 px.
        this.maxScrollOffset = contentHeight - getStatusBarAndHeaderHeight();

        int stickyHeight = this.stickyView.getMeasuredHeight();
        // The pager is measured again, exactly to the height left under the bar and header: 1900 -
        // 120 - 160 = 1620 px, so at maximum scroll it fills the screen.
        int viewPagerHeight = selfHeight - stickyHeight - getStatusBarAndHeaderHeight();
        int viewPagerHeightSpec = MeasureSpec.makeMeasureSpec(viewPagerHeight, MeasureSpec.EXACTLY);
        this.viewPager.measure(widthMeasureSpec, viewPagerHeightSpec);
    }

    private int getStatusBarAndHeaderHeight() {
        // Gives 0 when no float header is set, so the full content height can scroll away.
        return floatHeaderView == null ? 0 : UiUtils.getStatusBarHeight() + UiUtils.measureHeight(floatHeaderView);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (complexScrollChangeListener != null) {
            int scrollY = getScrollY();
            int verticalOffset = scrollY + headerOffset;
            boolean isScrolled = scrollY > 0;
            complexScrollChangeListener.onComplexScrollChanged(verticalOffset, isScrolled);
        }
    }

    /**
     * 滚动到顶部
     */
    public final void scrollToTop() {
        this.scrollTo(0, 0);
        this.headerOffset = 0;
        if (this.recyclerView != null) {
            this.recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps into [0, maxScrollOffset]; scrollBy, computeScroll and the fling all pass through
        // here.
        if (y < 0) {
            y = 0;
        }
        if (y > maxScrollOffset) {
            y = maxScrollOffset;
        }
        // Skips an unchanged position, so no scroll change reaches the listener.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    public final void scrollToBottom() {
        this.scrollTo(0, this.maxScrollOffset);
        if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {
            int itemCount = this.recyclerView.getAdapter().getItemCount();
            if(itemCount > 0) {
                this.recyclerView.smoothScrollToPosition(itemCount - 1);
            }
        }
    }

    public final boolean isScrolled() {
        return getScrollY() > 0;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            // Upward it can scroll while it has its own offset or while the content can still
            // scroll up.
            return getScrollY() > 0 || contentView.canScrollVertically(direction);
        }
        return super.canScrollVertically(direction);
    }

    public int getVerticalOffset() {
        return headerOffset + getScrollY();
    }

    public void setOnComplexScrollChangeListener(ComplexScrollChangeListener listener) {
        this.complexScrollChangeListener = listener;
    }

    @Override
    public void computeScroll() {
        // While the fling runs, each frame applies its clamped position and invalidates to
        // schedule the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Uses equality, so only the vertical axis alone is accepted.
        return nestedScrollAxes == SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
    }

    @Override
    public void onStopNestedScroll(View target) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        lastFlingVelocity = 0;
        if (target == contentView) {
            //target滚动时,只有target已滚动到底部继续上滑,或自己已有偏移时下滑,才由自己滚动
            if ((dy <= 0 || ViewCompat.canScrollVertically(target, 1)) && (dy >= 0 || getScrollY() == 0)) {
                return;
            }
        } else {
            //自己滚动时，除非已经滑动到顶部或者滚动到底部
            //才把事件转交给target滚动
            boolean consumeY = false;
            // For a pager page the layout takes upward drags until maxScrollOffset, and downward
            // drags once the page can no longer scroll up.
            if (dy > 0 && getScrollY() < maxScrollOffset) {
                consumeY = true;
            } else if (dy < 0 && getScrollY() >= 0 && !ViewCompat.canScrollVertically(target, -1)) {
                consumeY = true;
            }
            if (!consumeY) {
                return;
            }
        }
        scrollBy(0, dy);
        // Reports the whole dy as used, so the child does not scroll in this step.
        consumed[1] = dy;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        lastFlingVelocity = velocityY;
        if (target == contentView) {
            //target滚动时
            //如果向上滑动，则转交自己fling
            if (velocityY > 0 && !ViewCompat.canScrollVertically(target, 1)) {
                return flingScroll(velocityY);
            }
            if (velocityY < 0 && getScrollY() != 0) {
                return flingScroll(velocityY);
            }
        } else {
            if (velocityY > 0 && getScrollY() < maxScrollOffset) {
                return flingScroll(velocityY);
            }
            if (velocityY < 0 && getScrollY() >= 0 && !ViewCompat.canScrollVertically(target, -1)) {
                return flingScroll(velocityY);
            }
        }
        // False lets the child fling on its own.
        return false;
    }

    private boolean flingScroll(float velocityY) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Vertical only, bounded to [0, maxScrollOffset]; a positive velocity raises the scroll
        // position.
        scroller.fling(0, getScrollY(), 0, (int) velocityY, 0, 0, 0, maxScrollOffset);
        invalidate();
        return true;
    }

    /**
     * 以固定速度让自己fling
     */
    static boolean flingWithDefaultVelocity(ComplexScrollLayout layout) {
        // Uses a fixed 3000 px/s, which flings towards maxScrollOffset.
        return layout.flingScroll(3000.0F);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        // Returns 0 whatever axes were accepted, since onNestedScrollAccepted keeps nothing.
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollingByTouch) {
            int y = (int) event.getY();
            // Finger moving up gives a positive diff: from 500 to 480 the layout scrolls up by 20.
            int diffY = lastTouchY - y;
            scrollBy(0, diffY);
            lastTouchY = y;
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 设置悬浮头部View，其高度计入可滚动距离的计算
     */
    public void setFloatHeaderView(View headerView) {
        // Read at the next measure or size change; no new layout is requested here.
        this.floatHeaderView = headerView;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes the bound with the new content size, as onMeasure does.
        maxScrollOffset = contentView.getMeasuredHeight() - getStatusBarAndHeaderHeight();
    }
}
