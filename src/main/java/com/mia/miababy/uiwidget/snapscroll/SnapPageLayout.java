package com.mia.miababy.uiwidget.snapscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages stacked one above the other (the product page's gallery and, under it, the detail
 * page). Pulling up at the bottom of the first page snaps to the second; pulling down at the top
 * of the second snaps back. Screen 0 is the first page, 1 the second.
 */
public class SnapPageLayout extends ViewGroup {

    public interface SnapPageContent {
        View getRootView();

        boolean isAtTop();

        boolean isAtBottom();
    }

    public interface PageSnapedListener {
        /** direction: 1 when the second page was snapped to, -1 when the first one. */
        void onSnapedCompleted(int direction);
    }

    private static final int SNAP_DURATION = 400;

    private SnapPageContent mTopPage;
    private SnapPageContent mBottomPage;
    private PageSnapedListener mListener;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private int mCurrentScreen;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public SnapPageLayout(Context context) {
        this(context, null);
    }

    public SnapPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSnapPages(SnapPageContent topPage, SnapPageContent bottomPage) {
        mTopPage = topPage;
        mBottomPage = bottomPage;
        removeAllViews();
        addView(topPage.getRootView());
        addView(bottomPage.getRootView());
        mCurrentScreen = 0;
        scrollTo(0, 0);
    }

    public void setPageSnapListener(PageSnapedListener listener) {
        mListener = listener;
    }

    public int getCurrentScreen() {
        return mCurrentScreen;
    }

    public void snapToNext() {
        snapToScreen(1);
    }

    public void snapToPrev() {
        snapToScreen(0);
    }

    private void snapToScreen(int screen) {
        int changed = screen != mCurrentScreen ? (screen == 1 ? 1 : -1) : 0;
        mCurrentScreen = screen;
        int targetY = screen * getHeight();
        mScroller.startScroll(0, getScrollY(), 0, targetY - getScrollY(), SNAP_DURATION);
        invalidate();
        if (changed != 0 && mListener != null) {
            mListener.onSnapedCompleted(changed);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        if (changed && mScroller.isFinished()) {
            scrollTo(0, mCurrentScreen * (b - t));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mTopPage == null || mBottomPage == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mCurrentScreen == 0 && dy < -mTouchSlop && mTopPage.isAtBottom()
                        || mCurrentScreen == 1 && dy > mTouchSlop && mBottomPage.isAtTop()) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                int scrollY = getScrollY() + (int) (mLastY - ev.getY());
                // The pages are dragged only between the two screens.
                scrollTo(0, Math.max(0, Math.min(getHeight(), scrollY)));
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // A drag over a fifth of the height moves to the other page, a shorter one goes back.
                int offset = getScrollY() - mCurrentScreen * getHeight();
                if (Math.abs(offset) > getHeight() / 5) {
                    snapToScreen(offset > 0 ? 1 : 0);
                } else {
                    snapToScreen(mCurrentScreen);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
