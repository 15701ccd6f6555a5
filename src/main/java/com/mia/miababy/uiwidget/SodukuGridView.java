/*
 * GridView that measures itself tall enough to lay out all its rows, for use inside a scrolling
 * container where the grid itself should not scroll.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class SodukuGridView extends GridView {

	public SodukuGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SodukuGridView(Context context) {
		super(context);
	}

	public SodukuGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Shifting right by two keeps the bound within the size bits of a MeasureSpec, whose top two
	 * bits hold the mode; AT_MOST with this huge bound lets GridView report the full height of all
	 * rows.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// expand to show every row instead of scrolling
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
