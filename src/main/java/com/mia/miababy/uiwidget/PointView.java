/*
 * Image marker that adds itself to a parent centred on a given point, clamped so it stays inside
 * the parent's bounds, and removes itself again on hide. Positioning is done through
 * RelativeLayout top and left margins.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mia.miababy.R;

public class PointView extends ImageView {
	public PointView(Context context) {
		super(context);
		init();
	}

	public PointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PointView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setImageResource(R.drawable.point_view);
	}

	public void hide() {
		ViewGroup parent = (ViewGroup) getParent();
		if (parent != null) {
			parent.removeView(this);
		}
	}

	public void show(float x, float y, ViewGroup parent) {
		measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();

		// The marker is centred on (x, y), then each margin is clamped to the parent. For a 20x20
		// marker in a 400x300 parent at x 10, y 300: top = 290, and 290 + 20 > 300 gives 280; left
		// = 0, which the <= 0 branch keeps at 0.
		int topMargin = (int) y - height / 2;
		int leftMargin = (int) x - width / 2;
		if (topMargin + height > parent.getHeight()) {
			topMargin = parent.getHeight() - height;
		} else if (topMargin <= 0) {
			topMargin = 0;
		}
		if (leftMargin + width > parent.getWidth()) {
			leftMargin = parent.getWidth() - width;
		} else if (leftMargin <= 0) {
			leftMargin = 0;
		}

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = topMargin;
		layoutParams.leftMargin = leftMargin;
		// addView fails if this view already has a parent, so hide must run before showing again
		// elsewhere.
		parent.addView(this, layoutParams);
	}
}
