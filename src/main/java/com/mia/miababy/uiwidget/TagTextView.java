/*
 * An ImageView that, on each finger lift, reports the raw screen coordinates to an optional
 * OnTouchXYListener. It then hands the event to the normal ImageView handling, so clicks still
 * work. TagLayer implements this listener.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 抬起时上报触点坐标的Tag视图
 *
 */
public class TagTextView extends ImageView {

	public interface OnTouchXYListener {
		void setXY(float x, float y);
	}

	public TagTextView(Context context) {
		super(context);
	}

	public TagTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TagTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	OnTouchXYListener listener;

	public OnTouchXYListener getListener() {
		return listener;
	}

	public void setListener(OnTouchXYListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
			// The coordinates are screen-relative, not relative to this view.
			if (listener != null)
				listener.setXY(event.getRawX(), event.getRawY());
			break;
		}
		return super.onTouchEvent(event);
	}

}
