/*
 * A GridView that, while hasScrollBar is true, measures its height with a very large AT_MOST
 * limit, so it sizes to fit all its rows and can sit inside a scrolling parent without scrolling
 * itself.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CategoryGridView extends GridView {

	public boolean hasScrollBar= true;

	public CategoryGridView(Context context) {
		super(context);
	}

	public CategoryGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CategoryGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(hasScrollBar){
			// Shifting Integer.MAX_VALUE right by two keeps the size within the bits MeasureSpec
			// reserves for size, since its top two bits hold the mode.
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
		}else{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
