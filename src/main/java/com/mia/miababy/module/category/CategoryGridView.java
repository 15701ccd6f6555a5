package com.mia.miababy.module.category;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid that can report the full height of all its rows, so it can sit inside a scrolling parent
 * without scrolling on its own.
 */
public class CategoryGridView extends GridView {
	public boolean wrapHeight = true;
	
	public CategoryGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CategoryGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CategoryGridView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// When wrapHeight is false the parent's height spec passes through unchanged and the grid
		// measures like a plain GridView.
		if (wrapHeight) {
            // Calculate entire height by providing a very large height hint.
            // But do not use the highest 2 bits of this integer; those are under
            // the control of the MeasureSpec class.
            int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
	}

}
