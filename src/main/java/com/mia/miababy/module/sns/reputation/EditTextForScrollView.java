/*
 * Works out how far the text layout is taller than the space inside the compound padding. While
 * the text can scroll, it asks the parent not to intercept touches, so a drag moves the text
 * instead of an enclosing scrolling parent.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class EditTextForScrollView extends AppCompatEditText {

    private boolean canScroll;
    private int overflowHeight;
    private boolean intercepting = false;
    public EditTextForScrollView(Context context) {
        super(context);
    }

    public EditTextForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        int scrollY = getScrollY();// 垂直滚动条滚过的距离
        Layout layout = getLayout();
        // Overflow is text height minus inner height. With text 300, view 200 and paddings 10 and
        // 10, this gives 300 - 180 = 120.
        overflowHeight = layout.getHeight() - (getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom());
        // With overflow 120 and scrollY 0, the test 0 < 119 makes canScroll true. Short text gives
        // a negative overflow, so canScroll stays false at scrollY 0.
        canScroll = overflowHeight == 0 ? false : (scrollY > 0 || scrollY < overflowHeight - 1);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onTouchEvent = super.onTouchEvent(event);
        if (canScroll) {
            getParent().requestDisallowInterceptTouchEvent(true);
            // The request is lifted on ACTION_UP so the parent can intercept the next gesture
            // again.
            if((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP){
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        return onTouchEvent;
    }
    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);

    }

}
