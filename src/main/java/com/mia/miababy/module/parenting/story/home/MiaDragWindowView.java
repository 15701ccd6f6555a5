/*
 * Keeps a draggable container floating above an Activity's content. The constructor adds it to the
 * window's decor view near the lower left, and touch handling turns finger movement into new
 * top-left margins. Each gesture records the raw touch point and the view's left and top on
 * ACTION_DOWN. Every move recomputes the offset from that start, and updateLayoutParams clamps it
 * to the screen. ACTION_UP commits the final position as the next start. Tracking runs in
 * onInterceptTouchEvent, which sees events headed for a child, and in onTouch, for touches on the
 * container itself.
 */
package com.mia.miababy.module.parenting.story.home;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mia.commons.util.UiUtils;

/**
 * 支持拖动的view
 */
public class MiaDragWindowView extends RelativeLayout implements View.OnTouchListener {
	/**
	 * Smallest allowed top margin, so the view cannot be dragged under the status bar.
	 */
	private int topBound = UiUtils.getStatusBarHeight();
	private int deltaX = 0, deltaY = 0;
	private int startLeft = 0, startTop = 0;
	private int screenWidth = UiUtils.getScreenWidth();
	private int screenHeight = UiUtils.getRealDisplayHeight();
	private float downRawX, downRawY;
	private float rawX, rawY;
	private FrameLayout.LayoutParams layoutParams;
	private long pressTime;

	public MiaDragWindowView(Context context) {
		super(context);
		startLeft = 0;
		// Starts 200dp above the bottom of the display; on a 1920px display at 3x density that is
		// a top margin of 1320.
		startTop = screenHeight - UiUtils.dpToPx(200);
		layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(startLeft, startTop, 0, 0);
		setLayoutParams(layoutParams);
		setOnTouchListener(this);

		//把当前view添加到最顶层
		ViewGroup decorView = (ViewGroup) ((Activity)this.getContext()).getWindow().getDecorView();
		decorView.addView(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// With no child or an unknown screen size, no drag tracking happens.
		if (this.getChildCount() == 0 || screenWidth == 0 || screenHeight == 0) {
			return super.onInterceptTouchEvent(event);
		}

		rawX = event.getRawX();
		rawY = event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downRawX = rawX;
				downRawY = rawY;
				startLeft = getLeft();
				startTop = getTop();
				this.pressTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				updateDragOffset();
				break;
			case MotionEvent.ACTION_UP:
				updateDragOffset();
				// Reading left and top back commits the clamped position as the start of the next
				// drag.
				startLeft = MiaDragWindowView.this.getLeft();
				startTop = MiaDragWindowView.this.getTop();
				deltaX = 0;
				deltaY = 0;
				break;
		}
		// Returning false leaves the gesture with the child so it can still detect taps, while
		// this method keeps seeing the following events and moves the window.
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (this.getChildCount() == 0 || this.screenWidth == 0 || this.screenHeight == 0) {
			return false;
		}

		rawX = event.getRawX();
		rawY = event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downRawX = rawX;
				downRawY = rawY;
				startLeft = getLeft();
				startTop = getTop();
				this.pressTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				updateDragOffset();
				break;
			case MotionEvent.ACTION_UP:
				updateDragOffset();
				startLeft = MiaDragWindowView.this.getLeft();
				startTop = MiaDragWindowView.this.getTop();
				deltaX = 0;
				deltaY = 0;
				break;
		}

		// Returning true keeps ACTION_MOVE and ACTION_UP coming to this listener after
		// ACTION_DOWN.
		return true;
	}

	private void updateDragOffset() {
		// The offset is measured from the ACTION_DOWN point rather than the previous move, so it
		// is added to the fixed start position instead of accumulating.
		this.deltaX = (int) (rawX - downRawX);
		this.deltaY = (int) (rawY - downRawY);
		updateLayoutParams();
	}

	private void updateLayoutParams() {
		// Clamps each axis. With a 1080px screen and a 150px-wide view dragged to left 1000, right
		// becomes 1150, so right is pinned at 1080 and left moves back to 930.
		int left = startLeft + deltaX;
		int top = startTop + deltaY;
		int right = left + getMeasuredWidth();
		int bottom = top + getMeasuredHeight();
		//容错处理，拖动时不允许超过限制宽度
		if (left < 0) {
			left = 0;
			right = left + getMeasuredWidth();
		}
		if (right > screenWidth) {
			right = screenWidth;
			left = right - getMeasuredWidth();
		}
		if (top < topBound) {
			top = topBound;
			bottom = top + getMeasuredHeight();
		}
		if (bottom > screenHeight) {
			bottom = screenHeight;
			top = bottom - getMeasuredHeight();
		}
		layoutParams.setMargins(left, top, 0, 0);
		setLayoutParams(layoutParams);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The screen size is re-read on every measure, so a changed display size is picked up and
		// the current position is clamped again.
		screenWidth = UiUtils.getScreenWidth();
		screenHeight = UiUtils.getRealDisplayHeight();
		updateLayoutParams();
	}
}
