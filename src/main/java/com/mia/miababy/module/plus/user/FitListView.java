/*
 * ListView whose measured size is limited to 200dp wide and 300dp tall.
 */
package com.mia.miababy.module.plus.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.mia.commons.util.UiUtils;

public class FitListView extends ListView {
    public FitListView(Context context) {
        super(context);
    }

    public FitListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored and replaced by AT_MOST limits, so the result
        // never exceeds 200dp by 300dp, even inside a larger or unbounded parent.
        int width = MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(200f), MeasureSpec.AT_MOST);
        int height = MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(300f), MeasureSpec.AT_MOST);
        super.onMeasure(width, height);
    }
}
