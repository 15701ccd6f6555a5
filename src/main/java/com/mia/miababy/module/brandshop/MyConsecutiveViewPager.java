/*
 * ConsecutiveViewPager subclass whose onMeasure only delegates to the superclass, so measuring
 * behaves exactly as in ConsecutiveViewPager.
 */
package com.mia.miababy.module.brandshop;

import android.content.Context;
import android.util.AttributeSet;

import com.donkingliang.consecutivescroller.ConsecutiveViewPager;

public class MyConsecutiveViewPager extends ConsecutiveViewPager {

    public MyConsecutiveViewPager(Context context) {
        super(context);
    }

    public MyConsecutiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
