/*
 * A RelativeLayout that always measures itself as a square, with the side equal to the width it is
 * given. The height offered by the parent is ignored.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class MySqLayout extends RelativeLayout {
    public MySqLayout(Context context) {
        super(context);
    }

    public MySqLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySqLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size from the parent is recorded first so that getMeasuredWidth below has a value.
        // With a zero minimum, getDefaultSize takes the spec's size for AT_MOST and EXACTLY.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        //动态创造一个measureSpec，强制生成正方形
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = childWidthSize;
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(childHeightSize, View.MeasureSpec.EXACTLY);
        // Children are measured against the forced square, so a 300px width yields exact 300 by
        // 300 specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
