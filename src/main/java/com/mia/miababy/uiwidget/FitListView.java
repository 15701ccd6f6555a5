/*
 * A ListView that sets its own width to its widest item, clamped to between 90dp and 156dp, by
 * measuring every adapter view on each measure pass.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import com.mia.commons.util.UiUtils;


/**
 * 自定义ListView，支持WrapContent
 */
public class FitListView extends ListView {

    public FitListView(Context context) {
        super(context);
    }

    public FitListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 计算所有列表项的最大宽度.
     */
    public int meathureWidthByChilds() {
        // Measures each item unconstrained, using 0 as an UNSPECIFIED spec, and reuses one view as
        // convertView. A widest item of 200dp yields 156dp; an empty adapter yields 90dp.
        int maxWidth = 0;
        View view = null;
        for (int i = 0; i < getAdapter().getCount(); i++) {
            view = getAdapter().getView(i, view, this);
            view.measure(0, 0);
            if (view.getMeasuredWidth() > maxWidth){
                maxWidth = view.getMeasuredWidth();
            }
        }

        if (maxWidth < UiUtils.dpToPx(90)) {
            maxWidth = UiUtils.dpToPx(90);
        }

        if (maxWidth > UiUtils.dpToPx(156)) {
            maxWidth = UiUtils.dpToPx(156);
        }

        return maxWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced EXACTLY to the clamped item width plus horizontal padding; the height
        // spec passes through unchanged.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(meathureWidthByChilds() + getPaddingLeft() + getPaddingRight(),MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
