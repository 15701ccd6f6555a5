/*
 * A consecutive-scroller view pager whose touch handling can be turned off. While isCanNotScroll
 * is true, both touch hooks return false, so the pager neither intercepts nor consumes touches.
 * Only touch input is gated here.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.donkingliang.consecutivescroller.ConsecutiveViewPager;

/**
 * @desc 设置是否能滑动事件
 */
public class MiYaViewPager extends ConsecutiveViewPager {

    /**
     * True by default, so swiping is off until setCanNotScroll(false) is called.
     */
    private boolean isCanNotScroll = true;

    public MiYaViewPager(Context context) {
        this(context, null);
    }

    public MiYaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanNotScroll(boolean isCanNotScroll){
        this.isCanNotScroll = isCanNotScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 重写 要顾及到是否是什么也不滑动
        if (isCanNotScroll) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isCanNotScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

}
