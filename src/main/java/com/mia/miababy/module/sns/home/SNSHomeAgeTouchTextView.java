/*
 * A TextView that feeds every touch event to a gesture detector. Once a text-touch listener is
 * set, the event goes to that listener instead of the default TextView handling, and the parent is
 * kept from intercepting the gesture while it lasts.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

public class SNSHomeAgeTouchTextView extends TextView {

	GestureDetector gestureDetector = new GestureDetector(this.getContext(), new TouchTextGestureListener(this));

	public SNSHomeAgeTouchTextView(Context context) {
		super(context);
	}

	public SNSHomeAgeTouchTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SNSHomeAgeTouchTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Runs before the listener check, so gestures are detected whether or not a listener is
		// installed.
		gestureDetector.onTouchEvent(event);

		if (touchListener != null) {
			switch (event.getAction()){
			case MotionEvent.ACTION_DOWN:
				// Stops the parent from taking over this gesture until the finger lifts or the
				// gesture is cancelled.
				this.getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				this.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			}
			// The listener's return value decides whether the event counts as consumed, and the
			// default TextView handling is skipped.
			return touchListener.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}
	
	private OnTextTouchListener touchListener;
	public void setOnTextTouchListener(OnTextTouchListener touchListener){
		this.touchListener = touchListener;
	}
	
	public interface OnTextTouchListener {
		public boolean onTouchEvent(MotionEvent event);
	}
	
}
