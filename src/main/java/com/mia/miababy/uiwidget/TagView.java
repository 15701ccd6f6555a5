/*
 * A label view pinned to a point inside a RelativeLayout parent, drawing an arrow on its left or
 * right side through TagViewHolder. show() binds the point's data and, outside EDIT mode, attaches
 * the view; adjustLocation() then turns the point into parent pixels, picks the arrow side, clamps
 * the point and sets the view's left and top margins. In PUBLISH and EDIT modes onTouchEvent drags
 * the view by rewriting its margins, and a release close to the press counts as a click.
 * mDisplayPoint, screenWidth, screenHeight, mPositionType and mBorderRect are shared across these
 * steps, so adjustLocation needs mPoint set and the view attached to a RelativeLayout first.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYPoint;
import com.mia.miababy.viewholder.TagViewHolder;

public class TagView extends LinearLayout {

    /**
     * Gaps in pixels between this view and the parent's left, top, right and bottom edges, filled
     * by setBorderRect.
     */
    private RectBorder mBorderRect = new RectBorder();
    private TAG_VIEW_MODE mTagViewMode = TAG_VIEW_MODE.PUBLISH;
    private POSITION_TYPE mPositionType = POSITION_TYPE.left;
    private TagViewHolder mTagViewHolder;
    /**
     * Set by show(); every layout step reads it, so it must be non-null before adjustLocation or a
     * touch drag.
     */
    public MYPoint mPoint;
    private boolean mIsInit = true;
    private boolean mIsMultiPoint = false;
    private OnClickListener mClickListener;
    /**
     * Touch-down position in view coordinates, compared with later move positions when dragging.
     */
    private float mTouchX;
    private float mTouchY;
    /**
     * Raw screen position at touch-down, used only to tell a tap from a drag on release.
     */
    private float mStartY;
    private float mStartX;
    private float x;
    private float y;
    private static final int DisplayX = 0;
    private static final int DisplayY = 1;
    /**
     * The anchor point in parent pixels once setXYChange has run; index 0 is x and 1 is y.
     */
    public float[] mDisplayPoint = new float[2];
    /**
     * Parent width and (because adjustLocation copies the width) height; they stay 1 until
     * adjustLocation runs.
     */
    private int screenWidth = 1;
    private int screenHeight = 1;
    private boolean isAnim = false;

    @TargetApi(11)
    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TagView(Context context) {
        super(context);
        initView();
    }

    @TargetApi(21)
    public TagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public enum TAG_VIEW_MODE {
        PUBLISH,// 发布模式
        FEED,// 浏览模式
        EDIT// 编辑模式
    }

    /**
     * Mutable holder for the four edge gaps; updateViewPosition builds a fresh one from the
     * current margins.
     */
    public static class RectBorder {
        public int mLeftBorder;
        public int mTopBorder;
        public int mRightBorder;
        public int mBottomBorder;
    }

    public enum POSITION_TYPE {
        up, down, left, right
    }

    private void setBorderRect() {
        // Measuring with UNSPECIFIED gives the view's natural size, independent of any earlier
        // layout pass.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        int arrowWidth = !mPoint.isShowTag() ? 0 : DensityUtil
                .dpToPx(22f);
        // A left tag starts one arrow width left of the point; a right tag ends one arrow width
        // right of it. For example, with x 300 and a 66 px arrow, the left gap is 234, and a 400
        // px view in a 1080 px parent leaves a right gap of 446.
        if (mPoint.location.equals(POSITION_TYPE.left.name())) {
            // 较小的左边距
            mBorderRect.mLeftBorder = (int) (mDisplayPoint[0] - arrowWidth);
            // 较小的右边距
            mBorderRect.mRightBorder = screenWidth - width - mBorderRect.mLeftBorder;
            if (mBorderRect.mRightBorder <= 0) {
                mBorderRect.mRightBorder = 0;
            }
        } else {
            // 较小的右边距
            mBorderRect.mRightBorder = (int) (screenWidth - mDisplayPoint[0] - arrowWidth);
            // 较小的左边距
            mBorderRect.mLeftBorder = screenWidth - width - mBorderRect.mRightBorder;
            if (mBorderRect.mLeftBorder <= 0) {
                mBorderRect.mLeftBorder = 0;
            }
        }

        int arrowHeight = UiUtils.dpToPx(11.5f);

        // 上边距
        mBorderRect.mTopBorder = (int) (mDisplayPoint[1] - arrowHeight);
        if (mBorderRect.mTopBorder <= 0) {
            mBorderRect.mTopBorder = 0;
        }
        if ((mBorderRect.mTopBorder + height - screenHeight) >= 0) {
            mBorderRect.mTopBorder = screenHeight - height;
        }

        // 下边距
        mBorderRect.mBottomBorder = screenHeight - height - mBorderRect.mTopBorder;
        if (mBorderRect.mBottomBorder <= 0) {
            mBorderRect.mBottomBorder = 0;
        }
        // Last horizontal clamp: if the view would spill past the right edge, it is pushed left,
        // but never past 0.
        if ((screenWidth - (mBorderRect.mLeftBorder + width)) <= 0) {
            final int newLeftBorder = Math.max(0, screenWidth - width);
            mBorderRect.mLeftBorder = newLeftBorder;
        }
        // Needs a RelativeLayout parent; only left and top margins place the view, so right and
        // bottom are zeroed.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.leftMargin = mBorderRect.mLeftBorder;
        layoutParams.topMargin = mBorderRect.mTopBorder;
        layoutParams.rightMargin = 0;
        layoutParams.bottomMargin = 0;
        setLayoutParams(layoutParams);
    }

    /**
     * 检测该点的坐标位置范围，以免超出范围
     */
    private void setMarginBorder() {
        // Keeps the point at least one arrow width inside the side the tag extends from. For a
        // right tag at x 1050 with a 1080 px parent and a 66 px margin, 1050 + 66 - 1080 = 36 >=
        // 0, so x becomes 1014.
        int margin = !mPoint.isShowTag() ? 0 : UiUtils.dpToPx(22f);// 箭头的宽度

        if (mPoint.location.equals(POSITION_TYPE.left.name())) {
            if ((mDisplayPoint[DisplayX] - margin) <= 0) {
                mDisplayPoint[DisplayX] = margin;
            }
        } else {
            if ((mDisplayPoint[DisplayX] + margin - screenWidth) >= 0) {
                mDisplayPoint[DisplayX] = screenWidth - margin;
            }
        }


        // Vertically the point is kept at least the arrow height from the top and the bottom
        // offset from the bottom; with no arrow shown both are 0.
        margin = !mPoint.isShowTag() ? 0 : UiUtils.dpToPx(11.5f);// 箭头的高度
        int bottom = !mPoint.isShowTag() ? 0 : UiUtils.dpToPx(15.5f);//箭头距离下面的
        if ((mDisplayPoint[DisplayY] + bottom - screenHeight) >= 0) {
            mDisplayPoint[DisplayY] = screenHeight - bottom;
        }

        if ((mDisplayPoint[DisplayY] - margin) <= 0) {
            mDisplayPoint[DisplayY] = margin;
        }
    }

    /**
     * x,y坐标是否变换
     */
    private void setXYChange() {
        // PUBLISH points arrive as screen coordinates, so the parent's on-screen origin is
        // subtracted to make them parent-relative.
        if (mTagViewMode == TAG_VIEW_MODE.PUBLISH) {
            int[] position = new int[2];
            ViewGroup parent = (ViewGroup) getParent();
            parent.getLocationOnScreen(position);
            int absoluteXLocation = position[0];
            int absoluteYLocation = position[1];
            mDisplayPoint[0] -= absoluteXLocation;
            mDisplayPoint[1] -= absoluteYLocation;
        }

        // FEED points are fractions of the area, e.g. x 0.25 in a 1080 px parent becomes 270.
        if (mTagViewMode == TAG_VIEW_MODE.FEED) {
            mDisplayPoint[0] *= screenWidth;
            mDisplayPoint[1] *= screenHeight;
        }
    }

    /**
     * 根据点的位置设置标签在点的左边还是右边
     */
    private void setArrawLeftRight() {
        // With no stored side, a point in the left half (x <= screenWidth / 2, integer division)
        // gets a left tag; the choice is written back into mPoint.location.
        if (mPoint.location == null) {
            if (mDisplayPoint[DisplayX] <= screenWidth / 2) {
                mPoint.location = POSITION_TYPE.left.name();
            } else {
                mPoint.location = POSITION_TYPE.right.name();
            }
        }

        if (mPoint.location.equals(POSITION_TYPE.left.name())) {
            switchLeftRight(true);
        } else {
            switchLeftRight(false);
        }
    }

    private void init() {
        if (!mIsInit) {
            View parentView = (View) getParent();

            int left = 0;
            int top = 0;

            // 第一次初始化边框矩形
            mBorderRect.mLeftBorder = left;
            mBorderRect.mTopBorder = top;
            mBorderRect.mRightBorder = mBorderRect.mLeftBorder + parentView.getWidth() - getWidth();
            if (mBorderRect.mRightBorder < 0) {
                mBorderRect.mRightBorder = 0;
            }
            mBorderRect.mBottomBorder = mBorderRect.mTopBorder + parentView.getHeight() - getHeight();

        }
        mIsInit = true;

    }

    /**
     * In FEED mode the normal View handling runs; otherwise the event is always consumed so the
     * view keeps getting the whole gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        if (mTagViewMode == TAG_VIEW_MODE.FEED) {
            result = super.onTouchEvent(event);
        } else {
            ViewParent parent = getParent();
            if (parent != null) {
                // While moving, the parent is asked not to intercept so scrolling containers don't
                // steal the drag; that request is lifted on up or cancel.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        parent.requestDisallowInterceptTouchEvent(false);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        parent.requestDisallowInterceptTouchEvent(true);
                        break;
                }
            }

            init();

            x = event.getX();
            y = event.getY();
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mTouchX = event.getX();
                    mTouchY = event.getY();

                    mStartX = event.getRawX();
                    mStartY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only single-finger moves drag, and only while no extra pointer has gone down
                    // or up since the last reset.
                    if (event.getPointerCount() >= 2) {
                        // 多点触摸
                        mIsMultiPoint = false;
                    } else if (event.getPointerCount() == 1) {
                        // 单点触摸
                        if (!mIsMultiPoint) {
                            this.updateViewPosition();
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // 多点触摸
                case MotionEvent.ACTION_POINTER_UP:
                    mIsMultiPoint = true;
                    break;
                case MotionEvent.ACTION_UP:
                    // 松开
                    float dx = Math.abs(event.getRawX() - mStartX);
                    float dy = Math.abs(event.getRawY() - mStartY);
                    if (dx < 8 && dy < 8) {
                        if (mClickListener != null) {
                            mClickListener.onClick(this);
                        }
                    }
                    mIsMultiPoint = false;
                    break;
            }
        }
        return result;
    }

    /**
     * Moves the view by the finger's offset from the touch-down point, using TagBorderTools to
     * decide when it hits a side and to adjust the vertical gaps.
     */
    private void updateViewPosition() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();

        // 设置上下左右偏移值
        int left = layoutParams.leftMargin;
        int top = layoutParams.topMargin;
        // Right and bottom gaps are derived from the current margins and clamped to 0 so the
        // rectangle never holds negatives.
        int right = screenWidth - left - getMeasuredWidth();
        int bottom = ((View) getParent()).getHeight() - top - getMeasuredHeight();
        if (bottom <= 0) bottom = 0;
        if (right <= 0)
            right = 0;
        boolean flag = false;
        RectBorder rectf = new RectBorder();
        rectf.mLeftBorder = left;
        rectf.mTopBorder = top;
        rectf.mRightBorder = right;
        rectf.mBottomBorder = bottom;
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(layoutParams.leftMargin).append("=")
                .append(layoutParams.rightMargin).append("=")
                .append(layoutParams.topMargin).append("=")
                .append(layoutParams.bottomMargin);
        // Result -1 pins the view to the left edge and -2 to the right edge, moving the whole
        // horizontal gap to the other side; if the tag was pointing the other way, its arrow flips
        // and the right gap is re-clamped against the measured width.
        switch (TagBorderTools.getViewPositionX(x, mTouchX, rectf)) {
            case -1:
                rectf.mRightBorder = rectf.mLeftBorder + rectf.mRightBorder;
                rectf.mLeftBorder = 0;

                if (mPositionType.name().equals(POSITION_TYPE.right.name())) {
                    mPositionType = POSITION_TYPE.left;
                    switchLeftRight(true);
                    flag = true;
                    if (rectf.mRightBorder + UiUtils.measureWidth(this) > screenWidth) {
                        right = screenWidth - UiUtils.measureWidth(this);
                        if (right <= 0) {
                            right = 0;
                        }
                        rectf.mLeftBorder = 0;
                        rectf.mRightBorder = right;
                    }
                }
                break;
            case -2:
                rectf.mLeftBorder = rectf.mRightBorder + rectf.mLeftBorder;
                rectf.mRightBorder = 0;
                if (mPositionType.name().equals(POSITION_TYPE.left.name())) {
                    mPositionType = POSITION_TYPE.right;
                    switchLeftRight(false);
                    flag = true;
                    if (rectf.mLeftBorder + UiUtils.measureWidth(this) > screenWidth) {
                        left = screenWidth - UiUtils.measureWidth(this);
                        if (left <= 0) {
                            left = 0;
                        }
                        rectf.mRightBorder = 0;
                        rectf.mLeftBorder = left;
                    }
                }
                break;
        }

        // Called for its effect on rectf, whose top border is read next.
        TagBorderTools.getViewPositionY(y, mTouchY, rectf);

        // Fresh params replace the old ones, so any rules set on the previous RelativeLayout
        // params are dropped; the right margin is kept only when the arrow side flipped.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = rectf.mLeftBorder;
        params.topMargin = rectf.mTopBorder;
        if (flag) {
            params.rightMargin = rectf.mRightBorder;
        }
        setLayoutParams(params);
    }


    private void initView() {
        setOrientation(HORIZONTAL);
        // Inflates the tag layout into this view and lets TagViewHolder bind to it; every later
        // call to mTagViewHolder depends on this.
        LayoutInflater.from(getContext()).inflate(R.layout.view_tag_viewholder, this);

        mTagViewHolder = new TagViewHolder();
        mTagViewHolder.bindView(this);

    }


    /**
     * A null point leaves the view untouched. EDIT mode only rebinds data; other modes also attach
     * the view to tagLayout.
     */
    public final void show(TAG_VIEW_MODE tagViewMode, ViewGroup tagLayout,
                           boolean isInvalidte, MYPoint point, boolean isAnim) {
        this.isAnim = isAnim;
        mPoint = point;
        mTagViewMode = tagViewMode;

        if (mPoint != null) {
            if (tagViewMode == TAG_VIEW_MODE.EDIT) {
                setData();
            } else {
                setData();
                addToTagLayout(tagLayout, isInvalidte);
            }
        }
    }

    private void addToTagLayout(ViewGroup tagLayout, boolean isInvalidte) {
        // With isInvalidte set the view is taken as already attached and just redrawn; otherwise
        // it is added to tagLayout.
        if (isInvalidte) {
            invalidate();
        } else {
            tagLayout.addView(this);
        }
    }

    private void setData() {
        mTagViewHolder.setData(mPoint, isAnim);
    }

    /**
     * In FEED mode, measures the view unconstrained so its natural size is ready before placement.
     */
    public void adjustContent() {
        // 浏览模式下测量标签大小
        if (mTagViewMode == TAG_VIEW_MODE.FEED) {
            measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
    }

    /**
     * The placement area is treated as square: its height is set to the parent's measured width.
     */
    public void adjustLocation() {
        View parent = (View) getParent();
        this.screenWidth = parent.getMeasuredWidth();
        this.screenHeight = screenWidth;

        // 2.判断点的坐标是否需要换算
        mDisplayPoint[0] = mPoint.x_axis;
        mDisplayPoint[1] = mPoint.y_axis;
        setXYChange();

        // 3.设置标签在点的左边还是右边
        setArrawLeftRight();

        // 4.检测该点的坐标位置范围，以免超出范围
        setMarginBorder();

        // 6.计算出需要显示的坐标范围，防止超出
        setBorderRect();
    }


    /**
     * Keeps mPositionType in step with the arrow shown, since dragging and getPosition read it.
     */
    private void switchLeftRight(boolean isLeft) {
        if (isLeft) {
            mPositionType = POSITION_TYPE.left;
            mTagViewHolder.showLeftArrow();
        } else {
            mPositionType = POSITION_TYPE.right;
            mTagViewHolder.showRightArrow();
        }
    }

    /**
     * Returns the holder's position text for the parent, followed by ";left" or ";right".
     */
    public final String getPosition() {
        View parent = (View) getParent();
        return mPositionType.name().equals(POSITION_TYPE.left.name()) ? mTagViewHolder.getPositionText(parent) + ";" + POSITION_TYPE.left.name()
                : mTagViewHolder.getPositionText(parent) + ";" + POSITION_TYPE.right.name();
    }

    /**
     * Needs the view to be attached; it is removed from its current parent.
     */
    public final void remove() {
        ViewGroup group = ((ViewGroup) getParent());
        group.removeView(this);
    }

    public final void hide() {
        this.setVisibility(View.GONE);
    }


    public void clearAnima() {
        if (mTagViewHolder != null) {
            mTagViewHolder.clearAnimation();
        }
    }


    /**
     * Outside FEED mode the listener is only stored, because onTouchEvent fires it itself on a
     * tap.
     */
    @Override
    public final void setOnClickListener(OnClickListener mOnClickListener) {
        if (mTagViewMode == TAG_VIEW_MODE.FEED) {
            super.setOnClickListener(mOnClickListener);
        } else {
            this.mClickListener = mOnClickListener;
        }
    }

}
