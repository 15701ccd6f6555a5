/*
 * Sizes a list to the width of its widest row, held between 90dp and 156dp, instead of taking its
 * parent's width. onMeasure builds and measures every adapter row, then swaps in an exact width
 * spec; height measuring is left to ListView.
 */
package com.mia.miababy.module.shop.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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
        View listItem = null;
        int width = 0;
        // Each row is measured with a zero spec, which is UNSPECIFIED, so it reports its natural
        // width. The previous row view is passed back as convertView so it can be reused.
        for (int i = 0; i < getAdapter().getCount(); i++) {
            listItem = getAdapter().getView(i, listItem, this);
            listItem.measure(0, 0);
            if (listItem.getMeasuredWidth() > width) {
                width = listItem.getMeasuredWidth();
            }
        }

        // Example: a widest row of 200dp is cut to 156dp, and an empty adapter gives 0, which is
        // raised to 90dp; left and right padding are added after clamping.
        if (width < UiUtils.dpToPx(90.0F)) {
            width = UiUtils.dpToPx(90.0F);
        }

        if (width > UiUtils.dpToPx(156.0F)) {
            width = UiUtils.dpToPx(156.0F);
        }
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
