package com.mia.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children left to right, starting a new line when one is full.
 */
public class FlowLayout extends ViewGroup {
    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    private int mMaxLines = Integer.MAX_VALUE;
    private boolean mOverMaxLines;
    private int mGravity = Gravity.LEFT;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHorizontalSpacing(int spacing) {
        mHorizontalSpacing = spacing;
        requestLayout();
    }

    public void setVerticalSpacing(int spacing) {
        mVerticalSpacing = spacing;
        requestLayout();
    }

    /** Children past this many lines are not shown. */
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        requestLayout();
    }

    /** True when the children need more lines than the most allowed (after a measure). */
    public boolean isOverMaxLines() {
        return mOverMaxLines;
    }

    public boolean isOverMaxLine() {
        return mOverMaxLines;
    }

    public boolean hasMoreLines() {
        return mOverMaxLines;
    }

    /** Gravity.CENTER_HORIZONTAL centres each line; else lines start at the left. */
    public void setGravity(int gravity) {
        mGravity = gravity;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        int lines = 1;
        mOverMaxLines = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + mHorizontalSpacing + childWidth > maxLineWidth) {
                if (lines == mMaxLines) {
                    mOverMaxLines = true;
                    break;
                }
                lines++;
                height += lineHeight + mVerticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mHorizontalSpacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int y = getPaddingTop();
        int lines = 0;
        int i = 0;
        int count = getChildCount();
        while (i < count) {
            // Take the children of one line.
            int lineEnd = i;
            int lineWidth = 0;
            int lineHeight = 0;
            while (lineEnd < count) {
                View child = getChildAt(lineEnd);
                if (child.getVisibility() != View.GONE) {
                    int width = (lineWidth > 0 ? mHorizontalSpacing : 0) + child.getMeasuredWidth();
                    if (lineWidth > 0 && lineWidth + width > maxWidth) {
                        break;
                    }
                    lineWidth += width;
                    lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
                }
                lineEnd++;
            }
            boolean shown = lines < mMaxLines;
            int x = getPaddingLeft();
            if ((mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
                x += (maxWidth - lineWidth) / 2;
            }
            for (; i < lineEnd; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                if (shown) {
                    child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                    x += child.getMeasuredWidth() + mHorizontalSpacing;
                } else {
                    child.layout(0, 0, 0, 0);
                }
            }
            lines++;
            y += lineHeight + mVerticalSpacing;
        }
    }
}
